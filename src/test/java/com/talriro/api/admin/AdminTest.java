/*
 * Drives the CMS login, administrator, role and menu endpoints end to end through MockMvc. Login
 * is checked by the forwarded view and the session attributes the controller sets. The other calls
 * go through the form and JSON helpers and are checked by code, message or the rows read back.
 * Menus made with newMenu feed the role checks, since a role's grants are menu ids. Every name
 * carries a nanoTime suffix so that rows left in the test database by earlier runs never match.
 */
package com.talriro.api.admin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MvcResult;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

public class AdminTest extends CmsTest {

    /**
     * The form is posted straight through mvc rather than call, because the answer is a forward
     * plus session state, not JSON.
     */
    private MvcResult login(String nickname, String pwd) throws Exception {
        return mvc.perform(post("/login").param("nickname", nickname).param("pwd", pwd)).andReturn();
    }

    /** Adds a menu under pid and answers its id. */
    private int newMenu(String name, int pid) throws Exception {
        // Top-level menus get "#" as their url, and children get a jsp path under cms/.
        json("/menu/add", "name", name, "url", pid == 0 ? "#" : "cms/" + name + ".jsp", "pid", pid);
        // The add answer carries no id, so the new menu is looked up by name among the children of
        // pid.
        return find(call("/menu/get_menu_bypid", "id", pid).getJSONArray("data"), "name", name).getIntValue("id");
    }

    @Test
    public void loginPageAndLogin() throws Exception {
        mvc.perform(get("/")).andExpect(forwardedUrl("/cms/login.jsp"));

        // A good login forwards to /index.jsp and stores the admin row in the session, with its
        // nickname.
        MvcResult ok = login("admin", "admin123");
        assertEquals("/index.jsp", ok.getResponse().getForwardedUrl());
        assertEquals("admin", ((Map<?, ?>) ok.getRequest().getSession().getAttribute("admin")).get("nickname"));
        // A wrong password forwards back to the login page and leaves the error message in the
        // session attribute msg.
        MvcResult wrong = login("admin", "wrong-password");
        assertEquals("/cms/login.jsp", wrong.getResponse().getForwardedUrl());
        assertEquals("密码错误", wrong.getRequest().getSession().getAttribute("msg"));

        // an admin sees the menus of his role
        String name = "l" + System.nanoTime();
        // Builds one top menu with two children, c and d. The role below grants only the top and
        // c, so d must be left out of the session menu.
        int top = newMenu(name, 0), child = newMenu(name + "c", top);
        newMenu(name + "d", top);
        int rid = call("/role/add", "name", name, "menu", top + "," + child).getIntValue("data");
        call("/admin/add", "name", name, "tel", "1", "nickname", name, "password", "secret1", "pwd", "secret1", "rid", rid);
        // On login the role's menu tree is put in the session, with each top entry's children
        // under childrens.
        List<Map<String, Object>> menu = (List<Map<String, Object>>) login(name, "secret1").getRequest().getSession().getAttribute("menu");
        assertEquals(1, menu.size());
        assertEquals(name, menu.get(0).get("name"));
        List<Map<String, Object>> childrens = (List<Map<String, Object>>) menu.get(0).get("childrens");
        assertEquals(1, childrens.size());
        assertEquals("cms/" + name + "c.jsp", childrens.get(0).get("url"));
    }

    @Test
    public void admin() throws Exception {
        String nick = "a" + System.nanoTime();
        // The add checks are tried in this order: empty name, then password and pwd not matching,
        // then success, then a repeat of the same nickname.
        assertEquals("请填写姓名", call("/admin/add", "name", "", "tel", "1", "nickname", nick, "password", "secret1", "pwd", "secret1", "rid", 1).getString("message"));
        assertEquals("两次密码有误，请重新输入", call("/admin/add", "name", nick, "tel", "1", "nickname", nick, "password", "secret1", "pwd", "secret2", "rid", 1).getString("message"));
        assertEquals(200, call("/admin/add", "name", nick, "tel", "1", "nickname", nick, "password", "secret1", "pwd", "secret1", "rid", 1).getIntValue("code"));
        assertEquals("该用户名已存在", call("/admin/add", "name", nick, "tel", "1", "nickname", nick, "password", "secret1", "pwd", "secret1", "rid", 1).getString("message"));

        // The name filter finds exactly one row because nick is unique; rname is the name of role
        // 1, joined in.
        JSONObject page = call("/admin/getadminlist", "page", 1, "pagesize", 10, "name", nick);
        assertEquals(1, page.getIntValue("totalRecords"));
        JSONObject row = page.getJSONArray("data").getJSONObject(0);
        assertEquals("超级管理员", row.getString("rname"));
        int id = row.getIntValue("id");
        assertEquals(nick, call("/admin/getinfo", "id", id).getJSONObject("data").getString("nickname"));

        // This update also sets the password to secret2, so secret1 is refused next as the old
        // password and secret2 is the one accepted.
        assertEquals(200, call("/admin/update", "id", id, "name", nick + "x", "tel", "2", "nickname", nick, "password", "secret2", "pwd", "secret2", "rid", 1).getIntValue("code"));
        assertEquals("旧密码错误", call("/admin/updatepwd", "id", id, "oldpwd", "secret1", "newpwd", "secret3", "newpwd2", "secret3").getString("message"));
        assertEquals("两次密码不一致，请重新输入", call("/admin/updatepwd", "id", id, "oldpwd", "secret2", "newpwd", "secret3", "newpwd2", "secret4").getString("message"));
        assertEquals(200, call("/admin/updatepwd", "id", id, "oldpwd", "secret2", "newpwd", "secret3", "newpwd2", "secret3").getIntValue("code"));
        assertEquals("/index.jsp", login(nick, "secret3").getResponse().getForwardedUrl());

        // After deletion the list is empty, and logging in reports the unknown-user message rather
        // than a wrong password.
        assertEquals(200, call("/admin/del", "id", id).getIntValue("code"));
        assertEquals(0, call("/admin/getadminlist", "page", 1, "pagesize", 10, "name", nick).getIntValue("totalRecords"));
        assertEquals("用户名不存在", login(nick, "secret3").getRequest().getSession().getAttribute("msg"));
    }

    @Test
    public void role() throws Exception {
        String name = "r" + System.nanoTime();
        // Builds two trees: sys with children admin and roles, and content with child info. The
        // role first grants only sys and admin.
        int sys = newMenu(name + "s", 0), admin = newMenu(name + "a", sys), roles = newMenu(name + "r", sys);
        int content = newMenu(name + "c", 0), info = newMenu(name + "i", content);
        int id = call("/role/add", "name", name, "menu", sys + "," + admin).getIntValue("data");
        assertEquals("该权限已存在", call("/role/add", "name", name, "menu", "" + sys).getString("message"));

        // getinfo answers the whole menu tree at both levels, marking granted entries with select
        // 1 and leaving select out of the others.
        JSONArray menu = call("/role/getinfo", "id", id).getJSONObject("data").getJSONArray("menu");
        JSONObject top = find(menu, "id", sys);
        assertEquals(1, top.getIntValue("select"));
        assertEquals(1, find(top.getJSONArray("childrens"), "id", admin).getIntValue("select"));
        assertNull(find(top.getJSONArray("childrens"), "id", roles).get("select"));
        assertNull(find(menu, "id", content).get("select"));

        // a failed update keeps the role's menus
        assertNotEquals(200, call("/role/update", "id", id, "name", name + "x", "menu", "").getIntValue("code"));
        assertEquals(1, find(call("/role/getinfo", "id", id).getJSONObject("data").getJSONArray("menu"), "id", sys).getIntValue("select"));
        // Replacing the grants with content and info drops sys entirely, and the child info is
        // marked inside content's childrens.
        assertEquals(200, call("/role/update", "id", id, "name", name + "x", "menu", content + "," + info).getIntValue("code"));
        menu = call("/role/getinfo", "id", id).getJSONObject("data").getJSONArray("menu");
        assertNull(find(menu, "id", sys).get("select"));
        assertEquals(1, find(find(menu, "id", content).getJSONArray("childrens"), "id", info).getIntValue("select"));

        // The role is listed by getall until it is deleted.
        assertNotNull(find(call("/role/getall").getJSONArray("data"), "id", id));
        assertEquals(200, call("/role/del", "id", id).getIntValue("code"));
        assertNull(find(call("/role/getall").getJSONArray("data"), "id", id));
    }

    @Test
    public void menu() throws Exception {
        String name = "m" + System.nanoTime();
        // Creates two top-level menus, a and b; adding the first name again is refused with the
        // duplicate message.
        assertEquals(200, json("/menu/add", "name", name, "url", "#", "pid", 0).getIntValue("code"));
        assertEquals(200, json("/menu/add", "name", name + "b", "url", "#", "pid", 0).getIntValue("code"));
        assertEquals("该菜单已存在", json("/menu/add", "name", name, "url", "#", "pid", 0).getString("message"));
        JSONArray top = call("/menu/get_menu_bypid").getJSONArray("data");
        int a = find(top, "name", name).getIntValue("id");
        int b = find(top, "name", name + "b").getIntValue("id");
        assertEquals(200, json("/menu/add", "name", name + "c", "url", "cms/c.jsp", "pid", a).getIntValue("code"));
        // c is a's only child, so the first row of a's children is c.
        int c = call("/menu/get_menu_bypid", "id", a).getJSONArray("data").getJSONObject(0).getIntValue("id");

        JSONObject tree = find(call("/menu/get_menu_all").getJSONArray("data"), "id", a);
        assertEquals(name + "c", tree.getJSONArray("childrens").getJSONObject(0).getString("name"));
        // Updating a while it still has child c is refused with the message about its second-level
        // menus, while editing c itself goes through.
        assertEquals("请删除该菜单下的二级菜单", json("/menu/update", "id", a, "name", name, "url", "cms/a.jsp", "pid", 0).getString("message"));
        assertEquals(200, json("/menu/update", "id", c, "name", name + "d", "url", "cms/d.jsp", "pid", a).getIntValue("code"));

        // a and b swap places; the child and the role's grant follow their menu to the new id
        int rid = call("/role/add", "name", name, "menu", "" + a).getIntValue("data");
        // After paixu with qid a and hid b, id a carries the name ending in b and id b carries the
        // plain name. The renamed child d is then found under b, and the role that was granted a
        // shows select on the plain-named row.
        assertEquals(200, call("/menu/paixu", "qid", a, "hid", b).getIntValue("code"));
        top = call("/menu/get_menu_bypid").getJSONArray("data");
        assertEquals(name + "b", find(top, "id", a).getString("name"));
        assertEquals(name, find(top, "id", b).getString("name"));
        assertEquals(name + "d", call("/menu/get_menu_bypid", "id", b).getJSONArray("data").getJSONObject(0).getString("name"));
        JSONArray granted = call("/role/getinfo", "id", rid).getJSONObject("data").getJSONArray("menu");
        assertEquals(1, find(granted, "name", name).getIntValue("select"));
        assertNull(find(granted, "name", name + "b").get("select"));

        // Child c is deleted first, then both top menus, so every menu this test made is removed
        // and the top list no longer holds id a.
        for (int id : new int[]{c, a, b}) {
            assertEquals(200, call("/menu/del", "id", id).getIntValue("code"));
        }
        assertNull(find(call("/menu/get_menu_bypid").getJSONArray("data"), "id", a));
    }
}
