package com.drateza.tarima.utils.web;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class HtmlFormater{
    /**
     * Writes one JavaScript write(...) call for each segment that comes before a "\tat " marker.
     * The character just before each marker is cut off; the text after the last marker is
     * written last.
     */
    public static void printExcJSCodeFormat(String pMensaje, JspWriter out) throws Exception{
        String excSrv_ = pMensaje;
        //CirculandoStack
        if(excSrv_ != null){
            do{
                if(excSrv_.indexOf("\tat ")!=-1){
                    out.println("write(\"<code>" + HtmlStackParse.escapeJs(excSrv_.substring(0,excSrv_.indexOf("\tat ") -1 )) + "</code>\");");
                    // Skipping three characters resumes at the space after "at".
                    excSrv_ = excSrv_.substring(excSrv_.indexOf("\tat ") + 3 ,excSrv_.length());
                }
            }while(excSrv_.indexOf("\tat ")!=-1);
            out.println("write(\"<code>" + HtmlStackParse.escapeJs(excSrv_) + "</code>\");");
        }

    }

    /**
     * Builds one <br>-prefixed <code> block per "\tat " marker from the flattened trace. The text
     * after the last marker is the last block, and a null exception gives "".
     */
    public static String getStackExcHtmlFormat(Throwable ex) {
        String excSrv_ = HtmlFormater.getHtmlFlatStack(ex);
        String result_ = "";
        //CirculandoStack si hay digna exeption
        if(excSrv_ != null){
            do{
                if(excSrv_.indexOf("\tat ")!=-1){
                    //Agregando exception
                    result_ = result_ + "<br>&nbsp;&nbsp;&nbsp;&nbsp;<code>" + excSrv_.substring(0,excSrv_.indexOf("\tat ")) + "</code>\n";
                    // Advancing by one drops only the tab, so the next block starts with "at ".
                    excSrv_ = excSrv_.substring(excSrv_.indexOf("\tat ") + 1 ,excSrv_.length());
                }//if hay mas stacks
            }while(excSrv_.indexOf("\tat ")!=-1);
            if(excSrv_.length() > 0) result_ = result_ + "<br>&nbsp;&nbsp;&nbsp;&nbsp;<code>" + excSrv_ + "</code>\n";
        }
        return result_;
    }

    /**
     * Obtiene la traza del exception sin concatenaciones y separada por [br]s
     * para imprimir en el HTMl
     * @param exceptionServlet
     * @return String
     */
    public static String getHtmlFlatStack(Throwable exceptionServlet) {
        if(exceptionServlet==null)
            return "";
        StringWriter swriter_ = new StringWriter();
        PrintWriter pwriter_ = new PrintWriter(swriter_);
        exceptionServlet.printStackTrace(pwriter_);
        String stack_ = swriter_.getBuffer().toString();
        StringBuffer fullStack_ = new StringBuffer("");
        int length_ = stack_.length();
        // A '\r' is discarded by the first test, so <br> is added once per line for either line
        // end.
        for(int i = 0;i< length_; i++ ){
            if(stack_.charAt(i) == '\r'){
                continue;
            }else if (stack_.charAt(i) == '\n' || stack_.charAt(i) == '\r'){
                fullStack_.append("<br>");
            }else{
                appendHtmlChar(fullStack_, stack_.charAt(i));
            }

        }
        return fullStack_.toString();
    }

    /**
     * Escapes the five HTML-special characters. A tab passes through unchanged, which keeps the
     * "\tat " markers that callers search for.
     */
    private static void appendHtmlChar(StringBuffer pBuffer, char pChar) {
        switch (pChar) {
            case '<': pBuffer.append("&lt;"); break;
            case '>': pBuffer.append("&gt;"); break;
            case '&': pBuffer.append("&amp;"); break;
            case '"': pBuffer.append("&quot;"); break;
            case '\'': pBuffer.append("&#39;"); break;
            default: pBuffer.append(pChar);
        }
    }

    /**
     * Presence alone counts, so an empty value still gives "checked".
     */
    public static String isChecked(HttpServletRequest request,String value){
        if(request.getParameter(value)!=null){
            return "checked";
        }
        return "";
    }

    public static String isChecked(HttpServletRequest request,String name,String value,boolean defaultSelection){
        // Only the first value of the parameter is compared. The default applies only when the
        // parameter is absent.
        if((request.getParameter(name)!=null && request.getParameter(name).equals(value))||(request.getParameter(name)==null && defaultSelection)){
            return "checked";
        }
        return "";
    }

    public static String isChecked(String pSource,String pValue,boolean defaultSelection){
        if((pSource!=null && pSource.equals(pValue))||(pSource==null && defaultSelection)){
            return "checked";
        }
        return "";
    }

    /**
     * Same rule as isChecked with a name, but returns "selected".
     */
    public static String isSelected(HttpServletRequest request,String name,String value,boolean defaultSelection){
        if((request.getParameter(name)==null && defaultSelection)||(request.getParameter(name)!=null && request.getParameter(name).equals(value))){
            return "selected";
        }
        return "";
    }

    /**
     * Valida si en caso de positivo la opcion debe estar seleccionada,
     * Si pDefault está activo y el parámetro no existe en Request tambien se seleccionará
     * @param pRequest
     * @param pName
     * @param value
     * @param pDefault
     * @return
     */
    public static String isMultiSelected(HttpServletRequest pRequest,String pName,String value,boolean pDefault){
        // Any of the repeated values may match. Once the parameter is present, pDefault is
        // ignored.
        String[] objs_ = pRequest.getParameterValues(pName);
        if(objs_!=null){
            for (int i = 0; i < objs_.length; i++) {
                if (objs_[i].equals(value))
                    return "selected";
            }
            return "";
        }else if(pDefault){
            return "selected";
        }
        else
            return "";
    }

    /**
     * An empty submitted value is returned as is; only an absent parameter falls back to pDefault.
     */
    public static String valideValue(HttpServletRequest pRequets,String pName,String pDefault){
        String obj_ = pRequets.getParameter(pName);
        if(obj_ != null){
            return obj_.toString();
        }
        else
            return pDefault;
    }

    public static String valideValue(HttpServletRequest pRequest,String pName,String pDefault,String pFilter){
        String obj_ = pRequest.getParameter(pName);
        // A value equal to pFilter is replaced by pDefault, the same as an absent one.
        if(obj_ != null && !obj_.toString().equals(pFilter)){
            return obj_.toString();
        }
        else
            return pDefault;
    }

    public static String parseMultipleValue(HttpServletRequest pRequets,String pName,String pDefault){
        String[] objs_ = pRequets.getParameterValues(pName);
        if(objs_!=null){
            StringBuffer result_ = new StringBuffer("");
            for (int i = 0; i < objs_.length; i++) {
                result_.append(objs_[i] + ",");
            }
            // Joins the values with commas and drops the trailing one, so ["a","b"] gives "a,b". A
            // value that itself contains a comma cannot be told apart afterwards.
            return result_.toString().substring(0,result_.toString().length()-1);
        }
        else
            return pDefault;
    }
}
