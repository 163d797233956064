package com.drateza.utils.tags;

import com.drateza.utils.MethodUtilities;
import com.drateza.utils.vo.GenericComboVO;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Clase implementa el action tag Combo recibe como parametro un objeto GenericComboVO
 * el método doStartTag se encarga de obtener el resultado de las acciones hechas por 
 * el action y mediante un iterator nos seguira mostrando los registros generados 
 * dinamicamente.  
 */
public class GenericComboTag extends TagSupport {
	/** Lista de opciones a mostrar en el Combo */
	private Collection data;
	/** Variable para guardar que atributo del resultado, mostrar en el Combo Ejemplo: NAME, VALUE*/
	private String fieldToShow;
	/** Variable para guardar el primary Key de la opción a mostrar en el Combo*/
	private String fieldPrimaryKey;
	/** Objeto seleccionado por defecto */
	private Object selected = null;
	/** Variable para guardar el nombre del Select*/
	private String name = "";
	/** Variable para guardar el contenido del Onchange en el Select*/
	private String onChange = "";
	/** Objeto GenericComboVO */
	private GenericComboVO object = new GenericComboVO();
	/** Variable para guardar la lista de datos del Combo */
	private Collection objectCombo = null;
	/** Metodos cuyos valores se agregan como atributos atribN de cada opcion */
	private String[] otrosAtrib = null;

	/**
	 * Escapa un valor para incluirlo como texto o atributo HTML.
	 * @param pValue valor a escapar
	 * @return valor escapado
	 */
	private static String escapeHtml(String pValue) {
		StringBuffer sb_ = new StringBuffer(pValue.length());
		for (int j_ = 0; j_ < pValue.length(); j_++) {
			char c_ = pValue.charAt(j_);
			// Single quotes are escaped because attributes are written in single quotes. For
			// example, O'Neil becomes O&#39;Neil.
			switch (c_) {
				case '&': sb_.append("&amp;"); break;
				case '<': sb_.append("&lt;"); break;
				case '>': sb_.append("&gt;"); break;
				case '"': sb_.append("&quot;"); break;
				case '\'': sb_.append("&#39;"); break;
				default: sb_.append(c_);
			}
		}
		return sb_.toString();
	}
	
	/**
	 * Método se encarga de mostar el recorrido de los registro obtenidos y generados
	 * por medio del iterator.
	 * @exception JspException Error de Excepcion
	 * @return SKIP_BODY
	 */
	
	public int doStartTag() throws JspException {
		// Each tag consumes the first VO of this request attribute and removes it for the next
		// tag.
		objectCombo = (Collection) pageContext.getAttribute("aDataGL",PageContext.REQUEST_SCOPE);
		try {
			JspWriter out_ = pageContext.getOut();
			if (objectCombo != null){
				Iterator iterateData_  = objectCombo.iterator();
				
				// An empty but non-null list makes next() throw, and the catch below rethrows it
				// as a JspException.
				object = (GenericComboVO)iterateData_.next();
				data = object.getData();
				fieldToShow = object.getFieldToShow();
				fieldPrimaryKey = object.getFieldPrimaryKey();
				selected = object.getSelected();
				name = object.getName();
				onChange = object.getManegeOnchange();
				otrosAtrib = object.getOtrosAtrib();
				objectCombo.remove(object);
				pageContext.setAttribute("aDataGL",objectCombo);
				
				Object dataVO_ = null;
				if (data != null && !data.isEmpty()){					
					
					int i_ = 1;					
					String option_ = "";
					
					Iterator iterate_ = data.iterator();
					
					while (iterate_.hasNext()){
						
						dataVO_ = iterate_.next();
						// Methods are looked up for each element, so the elements need not share a
						// class.
						Method methods_[] = dataVO_.getClass().getMethods();
						Method getPKDataVO = MethodUtilities.findMethod(methods_, fieldPrimaryKey);
						Method getDataVO = MethodUtilities.findMethod(methods_, fieldToShow);
						String cadenaMetodos_ = "";
						
						
						
						if (dataVO_ != null ){
							
							// i_ is 1 only for the first element, so the -1 placeholder is added
							// once. It carries atribN='0' for each otrosAtrib so that every option
							// has the same attributes.
							if (i_ == 1){
								option_ += "<option value='-1' text=''";
								if (otrosAtrib != null){
									for (int k_=0;k_<otrosAtrib.length;k_++)
									{
										cadenaMetodos_+=" atrib" + k_ + "='0'";
									}
								}
								option_ += " "+cadenaMetodos_+">Seleccione</option>";
									// This reset lets the first real option start with no
									// attributes.
									cadenaMetodos_ ="";
							}
							option_ += "<option value='" + escapeHtml(String.valueOf(getPKDataVO.invoke(dataVO_,null))) + "' ";
							
							
							if (otrosAtrib != null){
								for (int k_=0;k_<otrosAtrib.length;k_++)
								{
									Method otroMetodo_ = MethodUtilities.findMethod(methods_,otrosAtrib[k_]);
									
									// A missing method aborts the whole combo with a JspException.
									if (otroMetodo_ == null){
										throw new Exception("GenericTableTag.doStartTag: Metodo no encontrado. " + otrosAtrib[k_]);
									}
									cadenaMetodos_+=" atrib" + k_ + "='" + escapeHtml(String.valueOf(otroMetodo_.invoke(dataVO_,null))) + "'";
								}
							}
							
							 
							
							option_ +=  " " + cadenaMetodos_ +" ";
							
							// selected must be a String equal to the key's toString. For example,
							// key 7 matches "7" but not Integer 7.
							if (selected != null && getPKDataVO.invoke(dataVO_,null).toString().equals(selected)){
								
								option_ += "selected text='" + escapeHtml(String.valueOf(getDataVO.invoke(dataVO_, null))) + "'>";
							} else {
								
								option_ += ">";
							}
							
							option_ += escapeHtml(String.valueOf(getDataVO.invoke(dataVO_,null))) + "</option>";
						}
						// i_ also advances for null elements, so a leading null element suppresses
						// the placeholder.
						i_ ++;
					}
					// onChange is inserted as raw markup, so it must hold a whole attribute such
					// as onchange='...'.
					out_.print("<select name='" + name  + "' class='cajas' "+ onChange + ">" + option_ + "</select>");
				} else {
					out_.println("<select name='" + name + "' class='cajas'> " +
									   "<option value='-1' selected>No hay Datos</option>" +
									   "</select>");
				}
			} else {
				// Here name keeps its initial "" or its value from a previous use.
				out_.println("<select name='" + name + "' class='cajas'> " +
								   "<option value='-1' selected>No hay Datos</option>" +
								   "</select>");
			}
		} catch (java.io.IOException ex_) {
			// An IOException escapes as an Error, any other exception as a JspException.
			throw new Error("GenericComboTag.doStartTag: IOExcepcion generando lista:" + ex_.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new JspException("GenericComboTag.doStartTag: " + e, e);
		}
		return SKIP_BODY;  // Pagina Valida
	}	
}
