<%-- Every dispatch forwards here (ControllerConstants.COMMAND_RESULT_TAG): includes the page named by the request attribute "template". --%>
<jsp:include page='<%= (String) request.getAttribute("template") %>' />
