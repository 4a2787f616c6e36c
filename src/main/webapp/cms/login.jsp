<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>登录</title>
</head>
<body>
<h2>医院后台管理</h2>
<form action="${pageContext.request.contextPath}/login" method="post">
    <p>用户名：<input type="text" name="nickname"></p>
    <p>密码：<input type="password" name="pwd"></p>
    <p style="color: red">${sessionScope.msg}</p>
    <% session.removeAttribute("msg"); %>
    <p><input type="submit" value="登录"></p>
</form>
</body>
</html>
