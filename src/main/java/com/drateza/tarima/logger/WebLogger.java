/*
 * Gathers a request's parameter or attribute names and values into one HTML-escaped string and
 * writes it through LogWriter's log at FINEST, tagged with the caller object. Each method walks
 * the request enumeration once. escapeHtml passes every name and value through Cadena.replaceAll.
 */
package com.drateza.tarima.logger;

import java.util.Enumeration;

import com.drateza.tarima.utils.Cadena;

import javax.servlet.http.HttpServletRequest;

public class WebLogger {
    
    
    /**
     * For a parameter with several values, only the value from getParameter, the first, is logged.
     */
    public static void logRequestParamenters(Object theObject,HttpServletRequest request) {
        
        StringBuffer log_ = new StringBuffer();
        Enumeration iter = request.getParameterNames();
        String name_;
        while (iter.hasMoreElements()) {
            name_ = (String)iter.nextElement();
            // Each entry starts with "<br>", so the whole log is one string at level FINEST.
            log_.append("<br>REQUEST param name:" + escapeHtml(name_) + " value:" + escapeHtml(request.getParameter(name_)));
        }
        // The call runs even when the request has no parameters, writing an empty message.
        LogWriter.getLog().log(theObject,LogWriter.FINEST,log_.toString());
    }
    
    public static void logRequestAttributes(Object theObject,HttpServletRequest request) {
        
        StringBuffer log_ = new StringBuffer();
        Enumeration iter = request.getAttributeNames();
        String name_;
        while (iter.hasMoreElements()) {
            name_ = (String)iter.nextElement();
            // Attribute values can be any object; String.valueOf renders them with toString before
            // escaping.
            log_.append("<br>REQUEST attr name:" + escapeHtml(name_) + " value:" + escapeHtml(request.getAttribute(name_)));
        }
        LogWriter.getLog().log(theObject,LogWriter.FINEST,log_.toString());
    }
    
    /**
     * A null value becomes "null". "&" is replaced first so later entities are not escaped again;
     * "<a&b>" gives "&lt;a&amp;b&gt;".
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        text = Cadena.replaceAll(text, "&", "&amp;");
        text = Cadena.replaceAll(text, "<", "&lt;");
        text = Cadena.replaceAll(text, ">", "&gt;");
        text = Cadena.replaceAll(text, "\"", "&quot;");
        text = Cadena.replaceAll(text, "'", "&#39;");
        return text;
    }
    
}
