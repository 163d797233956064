/*
 * Describes a named query, with a value-object class and parameters stored and looked up by key.
 */
package com.selsavik.frk.vo;

public interface QueryParameters {

	public Class getClassVO();

	public void setClassVO(Class classVO);

	public String getQuery_name();

	public void setQuery_name(String query_name);

	public void putParameter(Object pParameterName, Object pParameterValue);

	public Object getParameter(Object pParameterName);

}
