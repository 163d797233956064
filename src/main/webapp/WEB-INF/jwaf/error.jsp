<%-- Error page (frmt_dir + ControllerConstants.ERROR_TEMPLATE): shows the request attribute "errors". --%>
<%
  String errors_ = String.valueOf(request.getAttribute("errors"));
  errors_ = errors_.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
%>
<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<pre><%= errors_ %></pre>
</body>
</html>
