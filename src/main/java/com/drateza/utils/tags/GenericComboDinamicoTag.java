package com.drateza.utils.tags;

import com.drateza.tarima.utils.web.HtmlStackParse;
import com.drateza.utils.MethodUtilities;
import com.drateza.utils.vo.GenericComboDinamicoVO;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Clase implementa el action tag Combo Dinamico recibe como parametro un objeto
 * GenericComboDinamicoVO el método doStartTag se encarga de obtener el resultado
 * de las acciones hechas por el action y mediante un iterator nos seguira 
 * mostrando los registros generados dinamicamente.  
 */
public class GenericComboDinamicoTag extends TagSupport {
	/** Coleccion de registros padre, cada uno con su coleccion de hijos */
	private Object data;
	/** Variable para guardar el nombre de la funcion javascript generada */
	private String name;
	/** Variable para guardar el nombre del metodo que obtiene la descripcion del hijo */
	private String nameMethod;
	/** Variable para guardar el id del metodo del combo Hijo */
	private String idMethodChild;
	/** Variable para guardar el id del metodo del combo Padre */
	private String idMethodFather;
	/** Variable para guardar el nombre que busca en la coleccion de los hijos asociados al Padre */
	private String nameMethodCollectionChilds;
	/** Variable para guardar el nombre del combo Hijo */
	private String nombreComboHijo;
	/** Variable para guardar el nombre del formulario en el que se encuentra el combo */
	private String nombreForm="";
	/** Variable para guardar lista de datos del Combo */
	private Collection list;
	/** Objeto GenericComboDinamicoVO */
	private GenericComboDinamicoVO object;
	/** Nombre del atributo de request con la lista de combos */
	public static final String COLLEC_NAME_ATT = "aDataGSC";

	/**
	 * Método se encarga de mostar el recorrido de los registro obtenidos y generados
	 * por medio del iterator.
	 * @exception JspException Error de Excepcion
	 * @return SKIP_BODY
	 */
	public int doStartTag() throws JspException {
		// Each tag on the page consumes the first VO of this shared request attribute.
		list = (Collection) pageContext.getAttribute(COLLEC_NAME_ATT,PageContext.REQUEST_SCOPE);
		try {
			
			JspWriter out_ = pageContext.getOut();
			Object dataVO_ = null;
			String vector_="";
			
			out_.println("<SCRIPT>");
			String value_ = "";
			
			if (list != null && list.size() > 0 && !list.isEmpty()){
				Iterator iterate_  = list.iterator();
				object = (GenericComboDinamicoVO)iterate_.next();
				data = object.getData();
				name = object.getName();
				nameMethod = object.getNameMethod();
				idMethodChild = object.getIdMethodChild();
				idMethodFather = object.getIdMethodFather();
				nameMethodCollectionChilds = object.getNameMethodCollectionChilds();
				nombreComboHijo = object.getNombreComboHijo_();
				nombreForm = object.getNombreForm_();
				String typeName_ = "Select";
				
				if (object.getTypeName()!= null) typeName_ = object.getTypeName();
				if (object.getValue() != null) value_ = object.getValue();
				
				// Removing the VO mutates the same collection held in request scope, so the next
				// tag gets the next VO. setAttribute without a scope stores it in page scope.
				list.remove(object);
				pageContext.setAttribute(COLLEC_NAME_ATT,list);
				out_.println("function " + name + "(pOject, pDato){");
				// An empty List equals an empty ArrayList, so empty list data skips the generated
				// function body.
				if (!data.equals(new ArrayList())){
					
					Method methodsData_[] = data.getClass().getMethods();
					// iterator() and size() are found reflectively by name, so data and the
					// children only need to expose these methods.
					Method getIteratorFather_ = MethodUtilities.findMethod(methodsData_,"iterator");				
					Iterator iterateFathers_ = (Iterator)getIteratorFather_.invoke(data, null);
					// i_ numbers the vectors from 1 across all fathers. For example, fathers with
					// 2 and 3 children give vector1_ to vector5_, and i_ ends at 6. The later
					// loops run k_ from 1 to i_-1.
					int i_ = 1;
					while(iterateFathers_.hasNext()){
						Object father_ = iterateFathers_.next();
						String temp_ = "";
						
						Method methodsFather_[] = father_.getClass().getMethods();
						Method getId_ = MethodUtilities.findMethod(methodsFather_,idMethodFather);
						Object idFatherObj_ = getId_.invoke(father_, null);
						// A null id throws here, and the catch below rethrows it as a JspException.
						String idFather_ = idFatherObj_.toString();				

						Method getChildrens_ = MethodUtilities.findMethod(methodsFather_,nameMethodCollectionChilds);
						Object childrenData_ = getChildrens_.invoke(father_, null);
						Method methodsChildren_[] = childrenData_.getClass().getMethods();
						Method getIteratorChildren_ = MethodUtilities.findMethod(methodsChildren_,"iterator");
						Iterator iterateChildrens_= (Iterator)getIteratorChildren_.invoke(childrenData_, null);						
						Method getSize_ = MethodUtilities.findMethod(methodsChildren_,"size");
						((Integer)getSize_.invoke(childrenData_, null)).intValue();
						
						/**Recorre la lista de los registros hijos*/
						while(iterateChildrens_.hasNext()){
							
							/** Crea vector del numero de datos en la matriz*/
							vector_ = " var vector" + i_ + "_ = new Array(3);";
							// Each child becomes an array of [father id, child id, child name].
							out_.println(vector_);
							Object children_ = iterateChildrens_.next();
							
							/** Guarda los datos en el vector con una secuencia para el identificador del elemento padre*/
							temp_ = "\tvector" + i_ + "_[0] = '" + HtmlStackParse.escapeJs(idFather_) + "';";
							out_.println(temp_);
							
							String idChildren_ = "";
							Method methodsChild_[] = children_.getClass().getMethods();
							Method getIdChildren_ = MethodUtilities.findMethod(methodsChild_,idMethodChild);
							Object idChildrenObj_ = getIdChildren_.invoke(children_, null);
							idChildren_ =  idChildrenObj_.toString();		
							
							/** Guarda los datos en el vector con una secuencia para el identificador del elemento hijo*/
							temp_ = "\tvector" + i_ +"_[1] = '" + HtmlStackParse.escapeJs(idChildren_) + "';";
							out_.println(temp_);
							
							String nameChildren_ = "";
							Method getNameChildren_ = MethodUtilities.findMethod(methodsChild_,nameMethod);
							// The cast requires the name method to return a String.
							Object nameChildrenObj_ = (String)getNameChildren_.invoke(children_, null);
							nameChildren_ = nameChildrenObj_.toString();
							
							/** Guarda los datos en el vector con una secuencia para el descriptor del elemento del hijo*/
							temp_ = "\tvector" + i_ +"_[2] = '" + HtmlStackParse.escapeJs(nameChildren_) + "';";
							out_.println(temp_);
							
							
							i_++;
						}
					}
					// An opener value of "false" targets this page's form; any other value
					// prefixes "opener.". For example, form f1 becomes "opener.f1".
					String form_ = (object.getOpener().equals("false") ? "" : "opener.") + nombreForm;
					String selected_ = object.getSelectedHijo_();
					String obligatorio_ = "N";
					if (object.getObligatorio_() != null) obligatorio_ = object.getObligatorio_();
					
					// Select mode generates script that empties the child combo and refills it
					// with the children whose father id matches the parent's selected value. The
					// script variable k_ holds the next free option index.
					if (typeName_.equals("Select")) {
							out_.println("\tfor (var j_= "+form_+"."+nombreComboHijo+".options.length - 1 ;j_>= 0 ; j_--) {\t\t"+
									 form_+"."+nombreComboHijo+".options[j_] = null;"+
									 "\t}");
							out_.println("\tk_ =0;");
							// With a preselected child, pDato == 1 places that child at index 0
							// and the rest after it. Any other pDato rebuilds the combo without
							// preselection.
							if (selected_ != null)
							
							{ out_.println(" if(pDato == 1) {");
							
							for (int k_=1;k_<i_;k_++)
							{
								

								out_.println("\t\tif(vector" + k_ + "_[0] == pOject.value){");
								
								out_.println(" if (vector" + k_ + "_[1] == '" + HtmlStackParse.escapeJs(selected_) + "'){");
																			
								out_.println("\t\t\t"+form_+"."+nombreComboHijo+".options[0] = new Option("+
										 "vector" + k_ + "_[2]," + "vector" + k_ + "_[1]);");
								
								
								out_.println("\t\tk_++;}");
								out_.println("\t\t}");
								
							}
							
												
							// This second pass adds the non-selected children after the one placed
							// at index 0.
							for (int k_=1;k_<i_;k_++)
							{   
								
								 
								out_.println("\t\tif(vector" + k_ + "_[0] == pOject.value){");
								out_.println(" if (vector" + k_ + "_[1] != '" + HtmlStackParse.escapeJs(selected_) + "'){");
								out_.println("\t\t\t"+form_+"."+nombreComboHijo+".options[k_] = new Option("+
										 "vector" + k_ + "_[2]," + "vector" + k_ + "_[1]);");
								
								
								out_.println("\t\tk_++;}");
								out_.println("\t\t}");
							}
							
							out_.println("}else{");
							out_.println("\tfor (var j_= "+form_+"."+nombreComboHijo+".options.length - 1 ;j_>= 0 ; j_--) {\t\t"+
									 form_+"."+nombreComboHijo+".options[j_] = null;"+
									 "\t}");
							out_.println("\tk_ =0;");
							// Obligatorio defaults to "N", which adds a 'Seleccione' placeholder
							// with value -1 and selects it.
							if (obligatorio_.equals("N")) { 
								out_.println("\t"+form_+"."+nombreComboHijo+".options[k_] = new Option('Seleccione',-1);");
								out_.println("\tk_ ++;");
								out_.println("\t"+form_+"."+nombreComboHijo+".value = -1;");
							}
							for (int k_=1;k_<i_;k_++)
							{
								out_.println("\t\tif(vector" + k_ + "_[0] == pOject.value){");
								out_.println("\t\t\t"+form_+"."+nombreComboHijo+".options[k_] = new Option("+
										 "vector" + k_ + "_[2]," + "vector" + k_ + "_[1]);");
								
								out_.println("\t\tk_++;");
								out_.println("\t\t}");
								
							}
							out_.println("}");
							
							}else {
								// Without a preselected child, the same fill is generated
								// regardless of pDato.
								if (obligatorio_.equals("N")) { 
									out_.println("\t"+form_+"."+nombreComboHijo+".options[k_] = new Option('Seleccione',-1);");
									out_.println("\tk_ ++;");
									out_.println("\t"+form_+"."+nombreComboHijo+".value = -1;");
								}
								for (int k_=1;k_<i_;k_++)
								{
									out_.println("\t\tif(vector" + k_ + "_[0] == pOject.value){");
									out_.println("\t\t\t"+form_+"."+nombreComboHijo+".options[k_] = new Option("+
											 "vector" + k_ + "_[2]," + "vector" + k_ + "_[1]);");
									
									out_.println("\t\tk_++;");
									out_.println("\t\t}");
								}
									
							}
							
					}else if (typeName_.equals("Opener"))
					{
						// Opener mode only compares each child id with value_; it adds no options.
						for (int k_=1;k_<i_;k_++)
						{


							out_.println("\t\tvar cadena_ = '';");
							out_.println("\t\tif(vector" + k_ + "_[1] == '" + HtmlStackParse.escapeJs(value_) + "'){");

							out_.println("\t\tcadena_ += " + "vector" + k_ + "_[2]+':'+ vector" + k_ + "_[1];");

							
							out_.println("\t\t}");

						}
					} else {
						
						for (int k_=1;k_<i_;k_++)
						{


							out_.println("\t\tif(vector" + k_ + "_[1] == '" + HtmlStackParse.escapeJs(value_) + "'){");

							out_.println("\t\t\topener." + nombreForm + "." + nombreComboHijo + ".value = vector" + k_ + "_[2];");
							
							out_.println("\t\t}");

						}
						
					}
				}
					
				out_.println("}");
			} else {
				// name here is the field's current value, not one read from a VO.
				out_.println("function " + name + "(pOject){");
				out_.println("\t//NO HAY DATOS O NO SE HA DEFINIDO EL NOMBRE ");
				out_.println("}");
			}
			out_.print("</SCRIPT> ");
		} catch (java.io.IOException ex_) {
			// An IOException escapes as an Error, any other exception as a JspException.
			throw new Error("GenericComboDinamicoTag.doStartTag: IOExcepcion generando errors:" + ex_.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new JspException("GenericComboDinamicoTag.doStartTag: " + e, e);
		}
		return SKIP_BODY;  // Pagina Valida
	}
}
