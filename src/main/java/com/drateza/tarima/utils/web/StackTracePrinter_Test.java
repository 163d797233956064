/*
 * Console checks for StackTracePrinter: each test forces an ArithmeticException, prints what the
 * printer returns for it, and reports true once it is caught.
 */
package com.drateza.tarima.utils.web;

public class StackTracePrinter_Test {

	public StackTracePrinter_Test() {
	}
	public static void main(String[] args) {
		System.out.println("testGetStackTrace: " +( testGetStackTrace() ? "SUCCESS" : "FAILED"));
	}

	public static boolean testGetStackTrace() {
		try{
			int p = 0;
			// Integer division by zero always throws, so the catch block runs and false is never
			// reached.
			int a = 5/p; //Generarcion del Stack
		}catch (Exception e){

			System.out.println("Exc:"+e.getMessage());
			Object[] stack_ = StackTracePrinter.getStackTrace(e);
			for (int  i= 0 ; i < stack_.length;i++)
				System.out.println(""+i+"-"+stack_[i]);
			return true;
		}
		return false;
	}

	public static boolean testGetStackTraceHtmlFormat() {
		try{
			int p = 0;
			int a = 5/p; //Generarcion del Stack
		}catch (Exception e){
			System.out.println("Exc:"+e.getMessage());
			String htmlStack_ =StackTracePrinter.getStackTraceHtmlFormat(e);
			System.out.println("HTMLStack:"+htmlStack_);

			System.out.println("Real Stack:");
			e.printStackTrace();
			return true;
		}
		return false;
	}

}
