<% response.sendRedirect(request.getContextPath() + "/home.action"); %>
