/*
 * Finds properties bundles, classpath resources and files on disk. Bundles are cached per base
 * name, which is the only shared state. The two URL lookups return null instead of throwing.
 */
package com.drateza.tarima.utils.locator;

import com.drateza.tarima.logger.LogWriter;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceLocator {


	/**
	 * Maps base name to bundle; only successful loads are stored, so a failed name is tried again
	 * on every call.
	 */
	private static Hashtable locators = new Hashtable();
	public static ResourceBundle get(String baseName) throws PropertiesFileNotFoundException
	{
		ResourceBundle resource = (ResourceBundle)locators.get(baseName);
		if(resource==null){
			Locale localizacion_ = new Locale("","");

			//Buscar el archivo de las propiedades
			try {
				// Any failure here, including a missing bundle, is rethrown as
				// PropertiesFileNotFoundException.
				resource = ResourceBundle.getBundle(baseName,localizacion_);
				locators.put(baseName, resource);
			} catch (Exception ex_){
				throw new PropertiesFileNotFoundException();

			}

		}
		return resource;
	}

	public static URL getResource(String fullPath){
			//Localizar el pull base del componente
			URL resource = ResourceLocator.class.getResource(fullPath);
			System.out.println("Resource path: "+fullPath+" Url:"+resource);
		return resource;
	}


	public static URL getFileResource(String fullPath){

	    URL resource = null;
		//Intento con New File
		File file = new File(fullPath);
		try{
			if(file.exists()){
			    System.out.println("Resource path: file:/"+file.getAbsolutePath());
				// A relative path is resolved against the working directory before it becomes a
				// file URL.
				resource = file.getAbsoluteFile().toURI().toURL();
			}

		}catch (Exception ex){
		    LogWriter.getLog().log(LogWriter.WARNING,"ResourceLocator.getResource: resourceNotFound:",ex);
		}
		return resource;
	}
}
