package com.dalvelia;

import java.io.ByteArrayOutputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.apache.struts2.dispatcher.Dispatcher;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.orm.hibernate5.SessionHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import com.dalvelia.permission.login.LoginInfo;

/**
 * Runs action URLs through the real struts.xml and applicationContext.xml against oa_test, with one
 * Hibernate session open per test as the open-session-in-view filter does per request.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class ActionTestSupport extends StrutsSpringJUnit4TestCase<Object> {
    protected Session session;

    @Before
    public void openSession() {
        SessionFactory sessionFactory = applicationContext.getBean(SessionFactory.class);
        session = sessionFactory.openSession();
        TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
    }

    @After
    public void closeSession() {
        TransactionSynchronizationManager.unbindResource(applicationContext.getBean(SessionFactory.class));
        session.close();
    }

    /** Signs in as the seeded user with this id. */
    protected void signIn(String userId) {
        request.getSession().setAttribute(LoginInfo.KEY, new LoginInfo(userId));
    }

    /**
     * Executes one request in the signed-in HTTP session with the given name/value parameter pairs and
     * returns what was written; redirects and forwards are left in the response.
     */
    protected String run(String uri, String... params) throws Exception {
        newRequest(uri);
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        return service(request);
    }

    /** As run, as a multipart form that also posts content as the file fileName in the field upLoadFiles. */
    protected String runMultipart(String uri, String fileName, byte[] content, String... params) throws Exception {
        String boundary = "----" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < params.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n"
                    + params[i + 1] + "\r\n").getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"upLoadFiles\"; filename=\"" + fileName
                + "\"\r\n\r\n").getBytes("UTF-8"));
        body.write(content);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        newRequest(uri);
        request.setContentType("multipart/form-data; boundary=" + boundary);
        request.setCharacterEncoding("UTF-8");
        request.setContent(body.toByteArray());
        return service(Dispatcher.getInstance().wrapRequest(request));
    }

    private void newRequest(String uri) {
        MockHttpSession httpSession = (MockHttpSession) request.getSession();
        request = new MockHttpServletRequest(servletContext, "POST", uri);
        request.setSession(httpSession);
        response = new MockHttpServletResponse();
    }

    private String service(HttpServletRequest req) throws Exception {
        Dispatcher.getInstance().serviceAction(req, response, getActionMapping(req));
        session.clear();
        return response.getContentAsString();
    }

    /** The action messages of the last request (with those carried over a redirect). */
    protected String messages() {
        return String.valueOf(findValueAfterExecute("actionMessages"));
    }

    /** Runs an HQL update with the parameter id in its own transaction. */
    protected void update(String hql, String id) {
        Transaction tx = session.beginTransaction();
        session.createQuery(hql).setParameter("id", id).executeUpdate();
        tx.commit();
    }

    /** A unique text, so that rows made by earlier runs do not match. */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}
