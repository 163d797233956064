/*
 * Static helpers that split and join text held in Vectors of Strings. They count lines per
 * blank-separated item, wrap text at a width or at newlines, split by a delimiter, by fixed widths
 * or by 1-based column pairs, and join pieces with spaces. Index errors in the width and column
 * splitters are printed, and the pieces built so far are returned.
 */
package com.drateza.tarima.utils;

import java.util.Vector;

public final class SeparaCadena
{
	/**
	*	cuenta las lineas de cada item; un elemento vacio separa un item del siguiente
	*/
	public static Vector lineasItem(Vector datos)
	{
		// Counts are stored as strings: ["a","b","","c"] gives ["2","1"], and an empty vector
		// gives ["0"].
		int contadorLineas=0;
		Vector resp = new Vector();

		for (int i=0;i < datos.size();i++)
		{
			
			if (!datos.elementAt(i).equals(""))
			{
				contadorLineas++;
			}
			else
			{
				resp.addElement(contadorLineas+"");
				contadorLineas=0;
				
			}
		}
		// Adds the count of the last item, which has no blank after it.
		resp.addElement(contadorLineas+"");
		
		return resp;
	}	
	
	
	public static Vector partirCadena(String cadena,int tamano)
	{
		Vector resp= new Vector();
		

        String string="";
        int j=0;int p=0;int sw=0;
		try
		{
		// Each pass copies up to tamano characters, stopping at the first newline. For "ab\ncd"
		// and width 4 it yields ["ab","cd"]; for "abcdef" it yields ["abcd","ef"].
		while (cadena.length() > tamano || cadena.indexOf('\n') != -1)
			{
            string="";
            sw=0;
			for (j=0;j<tamano;j++)
	             {
				 if (cadena.charAt(j)!='\n')
					 { 
					 string +=cadena.charAt(j);
				 }
			     else
			     {
					sw=1;
					p=j;
					// Setting j to tamano ends the copy loop at the newline.
					j=tamano;
		    	 }
	        	}
			resp.addElement(string);
			
			 if (sw==0)
	         {
				cadena=cadena.substring(j);
			}
			else
			{
				// p+1 drops the newline itself from the rest.
				cadena=cadena.substring(p+1);
				
			}
	             
			}
	    }
		catch (Exception e)
		{
			System.out.println(e);
		}	  
		  // The remainder, shorter than tamano and free of newlines, is always added last.
		  resp.addElement(cadena);
		  return resp; 	  
		 
	}
	
	
	public static Vector reemplazar(String cadena,String delimitador)
	{
		Vector resp = new Vector();
		int pos =cadena.indexOf(delimitador);
		while(pos!=-1)
		{
			
			// A piece equal to "<br><br>" becomes "\n\n". For example "a,<br><br>,b" split on ","
			// gives ["a","\n\n","b"].
			if (cadena.substring(0,pos).equals("<br><br>"))
			{
				resp.addElement("\n\n");
				// Only one character is skipped after each match, which suits a one-character
				// delimiter.
				cadena=cadena.substring(pos+1);
				pos =cadena.indexOf(delimitador);
			}
			else
			{
			
				resp.addElement(cadena.substring(0,pos));
				cadena=cadena.substring(pos+1);
				pos =cadena.indexOf(delimitador);
			}
		}
		if (cadena.equals("<br><br>"))
		{
			
			cadena="\n";
			resp.addElement(cadena);
		}
		else
		{
			resp.addElement(cadena);
		}	
		return resp;	
	}
	
	
	/**
	* separa la informacion del reporte segun el ancho
	*/
	public static Vector separar(String cadena, int [] tamanos)
	{
		Vector resp = new Vector();
		int pos = 0;
		try
		{
			for (int i=0;i < tamanos.length;i++)
			{
				// Consecutive fixed widths: "abcdef" with {2,3} gives ["ab","cde"]; characters
				// past the last width are ignored.
				resp.addElement(cadena.substring(pos,pos+tamanos[i]));
				pos += tamanos[i];
			}
		}
		catch (IndexOutOfBoundsException e)
		{

			System.out.println("error"+e);
		}
		return resp;
	}


	/**
	* separa la informacion segun delimitador
	*/

	public static Vector separar(String cadena,String delimitador)
	{
		Vector resp = new Vector();
		int pos =cadena.indexOf(delimitador);
		while(pos!=-1)
		{
			resp.addElement(cadena.substring(0,pos));
			// Empty pieces are kept: "a;b;;c" split on ";" gives ["a","b","","c"].
			cadena=cadena.substring(pos+1);
			pos =cadena.indexOf(delimitador);
		}
		resp.addElement(cadena);
		return resp;
	}

	/**
	* separa la informacion del reporte por pareja de numeros
	*/
	public static Vector separar(String cadena, Vector parejas)
	{
		Vector resp = new Vector();
		int pos = 0;
		try
		{
			for (int i=0;i < parejas.size();i++)
			{
				// Each pair holds 1-based column numbers as strings. Both are lowered by one, so
				// ("1","4") on "abcdef" takes "abc", which is then trimmed.
				int inicia = ((new Integer((String)((Vector)parejas.elementAt(i)).elementAt(0)).intValue()) -1);
				int termina = ((new Integer((String)((Vector)parejas.elementAt(i)).elementAt(1)).intValue()) -1);
				resp.addElement(cadena.substring(inicia,termina).trim());
			}
		}
		catch (IndexOutOfBoundsException e)
		{

			System.out.println("error"+e);
		}
		return resp;
	}		

	
	/**
	*	concatena todas las cadenas de un vector y las retorna como una sola
	*/
	public static String unirCadenas(Vector datos)
	{
		String cadena="";
		for (int i=0;i<datos.size();i++)
		{
			// An element equal to "\n" is added without a trailing space. For example
			// ["a","\n","b"] gives "a \nb ".
			if  (datos.elementAt(i).equals("\n"))
			{
				cadena+=datos.elementAt(i);
			}
			else
			{
				cadena+=datos.elementAt(i)+ " ";
			}
		}
		return cadena;
	}
}
