package com.drateza.tarima.utils.web;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Convierte la traza de una excepcion a formato HTML
 */
public class HtmlStackParse{
    /**
     * Same slicing as HtmlFormater.printExcJSCodeFormat, but writes to a PrintWriter.
     */
    public static void printExcJSCodeFormat(String pMensaje, PrintWriter out) throws Exception{
        String excSrv_ = pMensaje;
        //CirculandoStack
        if(excSrv_ != null){
            do{
                if(excSrv_.indexOf("\tat ")!=-1){
                    out.println("write(\"<code>" + escapeJs(excSrv_.substring(0,excSrv_.indexOf("\tat ") -1 )) + "</code>\");");
                    excSrv_ = excSrv_.substring(excSrv_.indexOf("\tat ") + 3 ,excSrv_.length());
                }
            }while(excSrv_.indexOf("\tat ")!=-1);
            out.println("write(\"<code>" + escapeJs(excSrv_) + "</code>\");");
        }

    }

    public static String getStackExcHtmlFormat(Throwable ex) {
        String excSrv_ = HtmlStackParse.getHtmlFlatStack(ex);
        // A null exception gives just "NULL", because its flattened trace is empty.
        String result_ = "NULL";
        if(ex != null){
            // String.valueOf turns a null message into "null". The message is escaped because it
            // is placed into HTML.
            result_ = "<br>Exc Message:"+escapeHtml(String.valueOf(ex.getMessage()));
        }
        //CirculandoStack si hay digna exeption
        if(excSrv_ != null){
            do{
                if(excSrv_.indexOf("\tat ")!=-1){ //Agregando exception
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
        for(int i = 0;i< length_; i++ ){
            // A '\r' is skipped here, so <br> is added once per line for either line end.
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
     * Escapa un valor para incluirlo dentro de un literal de cadena javascript.
     * Sirve entre comillas simples o dobles: lo usan GenericComboDinamicoTag y los
     * printExcJSCodeFormat.
     * @param pValue valor a escapar
     * @return valor escapado
     */
    public static String escapeJs(String pValue) {
        StringBuffer sb_ = new StringBuffer(pValue.length());
        for (int j_ = 0; j_ < pValue.length(); j_++) {
            char c_ = pValue.charAt(j_);
            if (c_ < 0x20 || c_ == '\\' || c_ == '\'' || c_ == '"' || c_ == '<' || c_ == '>'
                    || c_ == '&' || c_ == (char) 0x2028 || c_ == (char) 0x2029) {
                String hex_ = Integer.toHexString(c_);
                sb_.append("\\u");
                for (int p_ = hex_.length(); p_ < 4; p_++) {
                    sb_.append('0');
                }
                sb_.append(hex_);
            } else {
                sb_.append(c_);
            }
        }
        return sb_.toString();
    }

    /**
     * pText must not be null. A tab is not escaped, so the "\tat " markers survive.
     */
    private static String escapeHtml(String pText) {
        StringBuffer buffer_ = new StringBuffer(pText.length());
        for (int i = 0; i < pText.length(); i++) {
            appendHtmlChar(buffer_, pText.charAt(i));
        }
        return buffer_.toString();
    }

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
}
