/*
 * Checks the 收文 entries on the home page: the menu name carries the pending ready count for the
 * user assigned to the ready stage and stays plain for user 1. It also checks that the reminder
 * links to the V2 ready list with the same count. The expected count comes from pendingReadies,
 * which counts rows with readyStatus 1 in the ready list.
 */
package com.dalvelia.oa.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.dalvelia.oa.receive.vo.DocReady;
import com.dalvelia.platform.notification.messager.Message;
import com.dalvelia.platform.permission.domain.domain.Domain;

/** The 收文 menu counts and reminders on the home page. */
public class ReceiveHomeTest extends ReceiveTestSupport {

    @SuppressWarnings("unchecked")
    private String menuName(String domainName) throws Exception {
        for (Domain d : (List<Domain>) request.getAttribute("menu")) {
            if (d.getDomainName().equals(domainName)) {
                return d.getExtName();
            }
        }
        // null when no menu entry has that domain name, which fails the equality checks.
        return null;
    }

    @SuppressWarnings("unchecked")
    private int pendingReadies() throws Exception {
        run(NS + "docReadyVersionTwoAction_list.action", "docReadyList_crd", "100000");
        int n = 0;
        for (DocReady r : (List<DocReady>) request.getAttribute("docReadyList")) {
            // Only rows with readyStatus 1 count as pending.
            n += r.getReadyStatus() == 1 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void menuShowsThePendingCountOrThePlainName() throws Exception {
        register();
        signIn("3");
        int pending = pendingReadies();
        run("/home.action");
        // User 3 sees the count in full-width parentheses after the name.
        assertEquals("收文拟办（" + pending + "）", menuName("收文拟办"));
        signIn("1");
        run("/home.action");
        assertEquals("收文拟办", menuName("收文拟办"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void remindersLinkToTheListOfEachPendingStage() throws Exception {
        register();
        signIn("3");
        run("/home.action");
        Message ready = null;
        for (Message m : (List<Message>) request.getAttribute("messages")) {
            // Keeps the last reminder titled 收文拟办; if none exists, ready stays null and the next
            // line fails.
            ready = m.getTitle().equals("收文拟办") ? m : ready;
        }
        assertEquals("/oa/documentreceive/docReadyVersionTwoAction_list.action", ready.getVisitTarget());
        assertTrue(ready.getContent().contains(">" + pendingReadies() + "</span>件"));
        signIn("1");
        run("/home.action");
        for (Message m : (List<Message>) request.getAttribute("messages")) {
            // User 1, who has no pending readies, gets no such reminder.
            assertTrue(!m.getTitle().equals("收文拟办"));
        }
    }
}
