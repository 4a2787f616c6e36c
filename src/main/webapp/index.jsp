<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>医院后台管理</title>
</head>
<body>
<p>欢迎，${sessionScope.admin.name}（${sessionScope.admin.rname}）</p>
<ul>
    <c:forEach items="${sessionScope.menu}" var="m">
        <li>${m.name}
            <ul>
                <c:forEach items="${m.childrens}" var="c">
                    <li><a href="${pageContext.request.contextPath}/${c.url}">${c.name}</a></li>
                </c:forEach>
            </ul>
        </li>
    </c:forEach>
</ul>
</body>
</html>
