/*
 * Persistent record of one user's electronic signature, with creator and modifier audit fields. It
 * holds no signature image itself. The static digest turns a plain password into the hex string
 * that password is meant to hold, so comparing a typed password means digesting it with the same
 * user id and comparing the strings.
 */
package com.dalvelia.electronicsign.vo;

import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Date;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 电子签章：每个用户一枚，签章图片为以 electronicSignId 为宿主的第一个附件，password 为签章密码的摘要（见 digest）。
 */
public class ElectronicSign implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String electronicSignId;
    /** 签章所属用户 */
    private User userId;
    /**
     * Holds a digest from digest(...), not the plain password; the setter stores whatever it is
     * given.
     */
    private String password;
    private User createPerson;
    private Date createTime;
    private User modifyPerson;
    private Date modifyTime;

    public String getElectronicSignId() {
        return electronicSignId;
    }

    public void setElectronicSignId(String electronicSignId) {
        this.electronicSignId = electronicSignId;
    }

    public User getUserId() {
        return userId;
    }

    public void setUserId(User userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public User getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(User createPerson) {
        this.createPerson = createPerson;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public User getModifyPerson() {
        return modifyPerson;
    }

    public void setModifyPerson(User modifyPerson) {
        this.modifyPerson = modifyPerson;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    /** 签章密码的摘要：PBKDF2-HMAC-SHA256，以使用人的 userId 为盐，十六进制；没有密码时为 null。 */
    public static String digest(String userId, String password) {
        // No password gives no digest, so a null password field stays null and is not turned into
        // a hash.
        if (password == null) {
            return null;
        }
        try {
            // The user id's UTF-8 bytes are the salt, so the same password gives different digests
            // for different users; userId must be non-null whenever a password is given. 10000
            // iterations, and a 256-bit key length gives 32 bytes of output.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), userId.getBytes(StandardCharsets.UTF_8), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            // BigInteger(1, ...) reads the 32 bytes as a positive number, and %064x pads back to
            // 64 hex digits; without the padding a hash whose first byte is 0x00 would print as 62
            // digits.
            return String.format("%064x", new BigInteger(1, hash));
        } catch (GeneralSecurityException e) {
            // Checked algorithm failures are rethrown unchecked, so callers of digest need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
