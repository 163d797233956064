package com.drateza.tarima.utils;

public class Cadena 
{

	/***
	* Reemplaza cada aparicion de caracter1 por caracter2
	*/
	public static String replaceAll(String cadena, String caracter1, String caracter2)
	{

        // An empty search text would repeat forever, so it, or a null argument, returns the input
        // unchanged.
        if (caracter1==null || caracter2 == null || caracter1.length() == 0) {
            return cadena;
        }
		// A null cadena throws here. replaceAll("aa","a","aa") gives "aaaa" and stops.
		int indiceinicial = cadena.indexOf(caracter1);
		while (indiceinicial != -1)
		{
			int indicefinal = indiceinicial + caracter1.length();
			String cadenanueva = cadena.substring(0,indiceinicial);
			cadenanueva = cadenanueva.concat(caracter2);
			cadenanueva = cadenanueva.concat(cadena.substring(indicefinal));
			cadena = cadenanueva;
			// se busca despues del texto insertado para no reemplazarlo otra vez
			indiceinicial = cadena.indexOf(caracter1, indiceinicial + caracter2.length());
		}
		return cadena;



	}
}
