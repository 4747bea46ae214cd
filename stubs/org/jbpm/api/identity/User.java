/*
 * Stand-in for the workflow library's identity user, which cannot be had. Its id is a platform
 * user id.
 */
package org.jbpm.api.identity;

public interface User {
    String getId();
}
