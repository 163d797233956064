package com.drateza.tarima.utils.web;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

public class StackTracePrinter {
	/**
	 * Retorna un arreglo con las lineas del stack de excepcion
	 * @param pExc
	 * @return Object[]
	 */
	public static Object[] getStackTrace(Exception pExc){
		// Splits the printed trace into lines. '\r' is skipped and a line is stored at each '\n', so
		// both line ends give the same lines; text after the last '\n' is not stored.
		StringWriter swriter_ = new StringWriter();
		PrintWriter pwriter_ = new PrintWriter(swriter_);
		pExc.printStackTrace(pwriter_);
		String stack_ = swriter_.getBuffer().toString();

		Vector fullStack_ = new Vector();
		StringBuffer sentence_ = new StringBuffer() ;
		int length_ = stack_.length();
		for(int i = 0;i< length_; i++ ){
			if( stack_.charAt(i) == '\r')
				continue;
			if (stack_.charAt(i) != '\n' && stack_.charAt(i) != '\r'){
				sentence_.append(stack_.charAt(i));
			}
			else{
				System.out.println("Stack:"+sentence_);
				// Elements are StringBuffer objects, not Strings.
				fullStack_.addElement(sentence_);
				sentence_ = new StringBuffer();
			}
		}
		return fullStack_.toArray();
	}

	/**
	 * Obtiene el stack en cadena, con [br] en lugar de enters
	 * @param pExc
	 * @return String
	 */
	public static String getStackTraceHtmlFormat(Exception pExc){
		// Gives the same output as HtmlFormater.getHtmlFlatStack, but pExc must not be null.
		StringWriter swriter_ = new StringWriter();
		PrintWriter pwriter_ = new PrintWriter(swriter_);
		pExc.printStackTrace(pwriter_);
		String stack_ = swriter_.getBuffer().toString();

		StringBuffer fullStack_ = new StringBuffer("");
		int length_ = stack_.length();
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
