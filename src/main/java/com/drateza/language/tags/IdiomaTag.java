package com.drateza.language.tags;

import com.drateza.utils.MethodUtilities;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Sustituye una cadena o una cantidad en el idioma fuente por una cadena con
 * el mismo valor pero en el idioma destino.
 * Contiene la cadena fuente o la expresi&oacute;n o m&eacute;todo que genere
 * una cadena. 
 */
public class IdiomaTag extends TagSupport {

	private String expresion;
	private String sesreq;
	private String var;
	private String type;
	private String method;

	/**
	 * Es el m&eacute;todo que nos valida si el tag se queda en mitad, 
	 * un ciclo o se sigue con la página.
	 * @see TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {

		HttpSession session_ = pageContext.getSession();

		// The dictionary is a servlet-context attribute named "diccionario" followed by the
		// session's "codidioma" value, e.g. "es" gives "diccionarioes". If codidioma is unset,
		// the name ends in "null".
		Hashtable datos_ = (Hashtable) pageContext.
						getServletContext().
							getAttribute("diccionario" + (String)session_.getAttribute("codidioma")); 

		
		String res_ = "";
		String cadena_ = "";

		try {
			JspWriter out_ = pageContext.getOut();

			// A non-blank expresion wins. Otherwise sesreq and var must both be non-blank, and
			// sesreq must be exactly "req" or "ses". Any other value leaves the source string
			// empty.
			if (getExpresion() != null && getExpresion().trim().length() > 0) {
				// Obtener datos directamente
				cadena_ = getExpresion();
			} else {
				if (getSesreq() != null	&& getSesreq().trim().length() > 0	&& getVar() != null && getVar().trim().length() > 0) {
					if(getSesreq().equals("req")){
						// Only the presence of type is checked, never its value. When type is set,
						// the attribute is read through the getter named by method instead of
						// being cast to String.
						if(getType() != null && getType().trim().length() > 0){
							Object objeto_ = pageContext.getRequest().getAttribute(getVar());
							cadena_ = getCadenaFromClass(objeto_);
						} else {
							cadena_ = (String)pageContext.getRequest().getAttribute(getVar());
						}
					} else if(getSesreq().equals("ses")){
						if(getType() != null && getType().trim().length() > 0){
							Object objeto_ = session_.getAttribute(getVar());
							cadena_ = getCadenaFromClass(objeto_);
						} else {
							cadena_ = (String)session_.getAttribute(getVar());
						}
					}
				}
			}

			if (datos_ != null && ! datos_.isEmpty() && cadena_ != null) {
				res_ = (String) datos_.get(cadena_);
			}
			// With no dictionary, no entry or an empty translation, the source string is printed
			// unchanged.
			if (res_ == null || res_.equals("")) {
				res_ = cadena_;
			}
			out_.print(res_);
		} catch (IOException ex_) {
			// A write failure leaves as an Error, not a JspException.
			throw new Error("IdiomaTag.doStartTag: IOExcepcion generando lista:" + ex_.getMessage());
		}
		// The tag body is never evaluated.
		return TagSupport.SKIP_BODY;
	}

	/**
	 * Calls the public no-argument method named by method and returns its toString. Reflection
	 * failures are printed and give "", and so do a missing object, method or value.
	 */
	private String getCadenaFromClass(Object pObjeto) {
		String cadena_ = "";
		if (pObjeto == null) return cadena_;
		Method[] methods_ = pObjeto.getClass().getMethods();
		Method method_ = MethodUtilities.findMethod(methods_, getMethod());
		if (method_ == null) return cadena_;
		try {
			Object valor_ = method_.invoke(pObjeto, null);
			if (valor_ != null) cadena_ = valor_.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return cadena_;
	}

	/**
	* Obtiene la expresion a traducir.
	* @return String expresion.
	*/
	public String getExpresion() {
		return expresion;
	}

	/**
	 * Completa la expresi&oacute;n a traducir.
	 * @param value expresion.
	 */
	public void setExpresion(String value) {
		expresion = value;
	}

	/**
	 * Obtiene el valor de la clave de sesi&oacute;n o de request donde
	 * se alojan los datos.
	 * @return String clave 
	 */
	public String getSesreq() {
		return sesreq;
	}

	/**
	 * Obtiene el valor de la variable de la clave de sesi&oacute;n o de request donde
	 * se alojan los datos.
	 * @return String nombre variable
	 */
	public String getVar() {
		return var;
	}

	/**
	 * Completa el valor de la clave de sesi&oacute;n o de request donde
	 * se alojan los datos.
	 * @param value clave, puede ser (ses|req)
	 */
	public void setSesreq(String value) {
		sesreq = value;
	}

	/**
	 * Completa el valor de la variable de la clave de sesi&oacute;n o de request donde
	 * se alojan los datos.
	 * @param value nombre variable
	 */
	public void setVar(String value) {
		var = value;
	}

	public String getMethod() {
		return method;
	}

	public String getType() {
		return type;
	}

	public void setMethod(String value) {
		method = value;
	}

	public void setType(String value) {
		type = value;
	}

}
