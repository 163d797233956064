package com.drateza.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.drateza.tarima.utils.web.HtmlStackParse;

/*************************************************************
 *  Nombre de la Clase: HtmlFormater.java
 *    Descripcion: Clase con diferentes métodos para imprimir
 *                 Excepciones en formato HTML.
 **************************************************************/ 
 
public class HtmlFormater {
  
  /***************************************************************
   *    Nombre: printExcJSCodeFormat
   *    Descripcion: Imprime o muestra una serie de líneas
   *                 cuyo componente principal es una excepción
   *                 leida en un javascript
   *    Parametros: pMensaje, out
   *    Valores Retorno: -
   ***************************************************************/   
  public static void printExcJSCodeFormat(String pMensaje,PrintWriter out)throws Exception{
    String excSrv_ = pMensaje;
     if (excSrv_!=null){
         do{
           // Writes one JavaScript write("<code>...</code>") line for each piece before a tab-at
           // marker. The cut drops the character before the tab and keeps the space after "at".
           // "A\n\tat B\n\tat C" prints "A", " B" and, after the loop, " C".
           if(excSrv_.indexOf("\tat ")!=-1){
             out.println("write(\"<code>"+
                         HtmlStackParse.escapeJs(excSrv_.substring(0,excSrv_.indexOf("\tat ")-1))+"</code>\");");
             excSrv_ = excSrv_.substring(excSrv_.indexOf("\tat ")+3,excSrv_.length());  
           }
         }while(excSrv_.indexOf("\tat ")!=-1);
         out.println("write(\"<code>"+HtmlStackParse.escapeJs(excSrv_)+"</code>\");");
      }
  }
  /***************************************************************
   *    Nombre: getStackExcHtmlFormat
   *    Descripcion: Devuelve la cadena de excepción dada en formato
   *                 de código sin espacios blancos para enviar a un
   *                 navegador.
   *    Parametros: ex
   *    Valores Retorno: result_
   ***************************************************************/  
  public static String getStackExcHtmlFormat(Throwable ex){
    // A null exception yields an empty string. Each piece before a tab-at marker becomes one
    // indented code line, and the text after the last marker is the last one.
    String excSrv_ = getHtmlFlatStack(ex);
    String result_ = "";
    if (excSrv_!=null){
        do{
          if(excSrv_.indexOf("\tat ")!=-1){
            result_ += "<br>&nbsp;&nbsp;&nbsp;&nbsp;<code>"+excSrv_.substring(0,excSrv_.indexOf("\tat "))+"</code>\n";
            excSrv_ = excSrv_.substring(excSrv_.indexOf("\tat ")+1,excSrv_.length());
          }
        }while(excSrv_.indexOf("\tat ")!=-1);
        if (excSrv_.length()>0)
          result_ += "<br>&nbsp;&nbsp;&nbsp;&nbsp;<code>"+excSrv_+"</code>\n";
      }
    return result_;
  }
  /***************************************************************
   *    Nombre: getHtmlFlatStack
   *    Descripcion: Regresa a String la excepción dada para su
   *                 identificación posterior
   *    Parametros: exceptionServlet
   *    Valores Retorno: fullStack_
   ***************************************************************/
  public static String getHtmlFlatStack(Throwable exceptionServlet){
    if (exceptionServlet == null)
      return "";
    StringWriter swriter_ = new StringWriter();
    PrintWriter pwriter_ = new PrintWriter(swriter_);
    exceptionServlet.printStackTrace(pwriter_);
    String stack_ = swriter_.getBuffer().toString();
    // '\r' is dropped and only '\n' can become "<br>", so with "\r\n" or a bare '\n' each line
    // closes with one "<br>".
    StringBuffer fullStack_ = new StringBuffer("");
    // Se omiten los '\r' y cada '\n' se sustituye por "<br>"
    for (int i=0;i<stack_.length();i++)
      if (stack_.charAt(i)!= '\r' ){
        if (stack_.charAt(i)== '\n' ||
            stack_.charAt(i)== '\r'  )
          fullStack_.append("<br>");
        else
          fullStack_.append(stack_.charAt(i));
      }
    return fullStack_.toString();
 }
 }
