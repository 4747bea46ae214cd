/*
 * Drives the electronic seal pages end to end through the inherited action runner, signing in as
 * numbered users and reading results from the value stack, request attributes or the raw response
 * body. The helpers chain together: image stores a temporary file as an attachment and returns its
 * id, register adds a seal with that image, list runs the name search, and seal decodes what
 * getWorkflowImg wrote. Because adding refuses a second seal for the same user, register first
 * deletes that user's seals, so each test sees at most the one seal it added per user.
 */
package com.dalvelia.electronicsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import com.dalvelia.ActionTestSupport;
import com.dalvelia.electronicsign.vo.ElectronicSign;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.web.upload.UploadFile;

public class ElectronicSignActionTest extends ActionTestSupport {
    /**
     * Action URLs are built as this prefix plus "<method>.action", e.g. URL + "list.action".
     */
    private static final String URL = "/electronicsign/electronicSign_";

    /** An image uploaded ahead of the form, as the page does; returns its attachId. */
    private String image(String content) throws Exception {
        // The given text written as UTF-8 becomes the image bytes, so a later getWorkflowImg
        // response can be compared as a string: image("new") stores three bytes that seal()
        // decodes back to "new".
        File file = File.createTempFile("seal", ".png");
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        Attachment attachment = new Attachment(new UploadFile(file, "seal.png"));
        // Saved before the form runs so the id sent as secAttach already refers to a stored
        // attachment.
        applicationContext.getBean(AttachmentService.class).saveOrUpdate(attachment);
        return attachment.getAttachId();
    }

    /** Removes the seals of the user, who then registers one with password "pw" and the image. */
    private ElectronicSign register(String userId, String image) throws Exception {
        update("delete from ElectronicSign e where e.userId.userId = :id", userId);
        signIn(userId);
        // Password and confirmation are both "pw" so the confirmation check in adding passes;
        // tests later use "pw" as the old password.
        run(URL + "adding.action", "electronicSign.password", "pw", "password", "pw", "secAttach", image(image));
        return (ElectronicSign) findValueAfterExecute("electronicSign");
    }

    private String seal() throws Exception {
        // Only meaningful right after getWorkflowImg, which writes the image bytes to the
        // response.
        return new String(response.getContentAsByteArray(), "UTF-8");
    }

    @SuppressWarnings("unchecked")
    private List<ElectronicSign> list(String name) throws Exception {
        run(URL + "list.action", "electronicSign.userId.userName", name);
        // The seals come from a request attribute, not from the value stack.
        return (List<ElectronicSign>) request.getAttribute("electronicSignList");
    }

    @Test
    public void listShowsOwnSealsAndEverySealToTheSuperAdmin() throws Exception {
        register("3", "a");
        register("2", "b");
        // register("2") left user 2 signed in, so every listed seal must be user 2's; an empty
        // list also passes this loop.
        for (ElectronicSign s : list("")) {
            assertEquals("2", s.getUserId().getUserId());
        }
        signIn("1");
        // The fragment must match the names of both registered users, while the full name below
        // selects user 3 alone.
        assertEquals(2, list("处").size());
        assertEquals("3", list("李处长").get(0).getUserId().getUserId());
    }

    @Test
    public void addingChecksTheConfirmationAndAllowsOneSealPerUser() throws Exception {
        update("delete from ElectronicSign e where e.userId.userId = :id", "4");
        signIn("4");
        // Mismatched confirmation fails before any seal exists for user 4.
        run(URL + "adding.action", "electronicSign.password", "pw", "password", "other");
        assertEquals("[添加失败,密码与确认密码不相同！]", messages());
        register("4", "a");
        assertEquals("[添加成功]", messages());
        // Same user, matching passwords: refused because user 4 already has a seal.
        run(URL + "adding.action", "electronicSign.password", "pw", "password", "pw");
        assertEquals("[添加失败！<fenguan>已经添加了]", messages());
        update("delete from ElectronicSign e where e.userId.userId = :id", "5");
        signIn("1");
        // User 1 adds a seal on behalf of user 5; the owner becomes user 5 while createPerson
        // records the signed-in user 1.
        run(URL + "adding.action", "electronicSign.userId.userId", "5", "electronicSign.password", "pw", "password", "pw");
        // Reloaded through the session so the assertions check what was persisted.
        ElectronicSign forOther = session.get(ElectronicSign.class, ((ElectronicSign) findValueAfterExecute("electronicSign")).getElectronicSignId());
        assertEquals("5", forOther.getUserId().getUserId());
        assertEquals("1", forOther.getCreatePerson().getUserId());
    }

    @Test
    public void editingReplacesTheImage() throws Exception {
        String id = register("2", "old").getElectronicSignId();
        run(URL + "editing.action", "electronicSignId", id, "secAttach", image("new"));
        run(URL + "getWorkflowImg.action", "electronicSign.electronicSignId", id);
        assertEquals("new", seal());
    }

    @Test
    public void editPassWordingChecksTheOldPasswordAndTheConfirmation() throws Exception {
        String id = register("2", "a").getElectronicSignId();
        // The three calls cover, in order, a wrong old password, a new password differing from its
        // confirmation, and success.
        run(URL + "editPassWording.action", "electronicSignId", id, "passwordOld", "bad", "passwordNew", "n", "password", "n");
        assertEquals("[修改失败,原密码不正确！]", messages());
        run(URL + "editPassWording.action", "electronicSignId", id, "passwordOld", "pw", "passwordNew", "n", "password", "m");
        assertEquals("[修改失败,新密码与确认密码不相同！]", messages());
        run(URL + "editPassWording.action", "electronicSignId", id, "passwordOld", "pw", "passwordNew", "n", "password", "n");
        assertEquals("[修改成功！]", messages());
        // The stored value differs from the new plain password.
        assertNotEquals("n", session.get(ElectronicSign.class, id).getPassword());
        // "n" is now accepted as the old password, proving the change took effect.
        run(URL + "editPassWording.action", "electronicSignId", id, "passwordOld", "n", "passwordNew", "m", "password", "m");
        assertEquals("[修改成功！]", messages());
    }

    @Test
    public void detailShowsTheSealAndItsImage() throws Exception {
        // A non-ASCII character checks the UTF-8 round trip through upload and getWorkflowImg.
        String id = register("2", "印").getElectronicSignId();
        run(URL + "detail.action", "id", id);
        assertEquals("2", ((ElectronicSign) findValueAfterExecute("electronicSign")).getUserId().getUserId());
        assertEquals(1, ((List<?>) findValueAfterExecute("attachmentList")).size());
        run(URL + "getWorkflowImg.action", "electronicSign.electronicSignId", id);
        assertEquals("印", seal());
    }

    @Test
    public void deleteRemovesTheSelectedSeals() throws Exception {
        String id = register("2", "a").getElectronicSignId();
        // The ids parameter selects the seals to remove; user 2 then has none left to list.
        run(URL + "delete.action", "ids", id);
        assertTrue(list("").isEmpty());
    }

    @Test
    public void anotherUsersSealIsNotShownReplacedOrDeleted() throws Exception {
        String id = register("3", "mine").getElectronicSignId();
        // The stored password is not kept as the plain "pw".
        assertNotEquals("pw", session.get(ElectronicSign.class, id).getPassword());
        signIn("2");
        run(URL + "getWorkflowImg.action", "electronicSign.electronicSignId", id);
        // Another user's seal image is answered with 404 rather than its bytes.
        assertEquals(404, response.getStatus());
        run(URL + "editing.action", "electronicSignId", id, "secAttach", image("other"));
        assertEquals("[修改失败！]", messages());
        run(URL + "delete.action", "ids", id);
        assertEquals("[删除失败！]", messages());
        signIn("3");
        // The owner still gets "mine", so user 2's refused edit did not replace the image.
        run(URL + "getWorkflowImg.action", "electronicSign.electronicSignId", id);
        assertEquals("mine", seal());
    }
}
