/*
 * Holds the settings of one query: a query name, a Class value and named parameters in a
 * Hashtable. The Hashtable is created in the constructor, so putParameter and getParameter work on
 * a new instance with no setup.
 */
package com.selsavik.frk.filter.vo;

import com.selsavik.frk.vo.QueryParameters;

import java.util.Hashtable;

public class QueryParameters_Imp implements QueryParameters {

	private  Hashtable parameters;
	private  String query_name;
	private  Class classVO;
	public final static String PROPERTIES="properties";
	public final static String LABELS="labels";
	
	public QueryParameters_Imp() {
		super();
		parameters=new Hashtable();
	}

	/**
	 * @return Returns the classVO.
	 */
	public Class getClassVO() {
		return classVO;
	}
	/**
	 * @param classVO The classVO to set.
	 */
	public void setClassVO(Class classVO) {
		this.classVO=classVO;
	}
	/**
	 * @return Returns the query_name.
	 */
	public String getQuery_name() {
		return query_name;
	}
	/**
	 * @param query_name The query_name to set.
	 */
	public void setQuery_name(String query_name) {
		this.query_name = query_name;
	}
	
	/**
	 * Putting under an equal key replaces the earlier value. Hashtable throws NullPointerException
	 * for a null name or value.
	 */
	public void putParameter(Object pParameterName, Object pParameterValue)
	{
		parameters.put(pParameterName, pParameterValue);
	}
	
	public Object getParameter(Object pParameterName)
	{
		return parameters.get(pParameterName);
	}
}
