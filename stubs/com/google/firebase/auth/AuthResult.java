/* Stand-in for Firebase Authentication (a sign-in service, not served here): the result of a sign-in, which nothing reads. */
package com.google.firebase.auth;

/**
 * Declares no getUser, unlike Firebase's AuthResult.
 */
public interface AuthResult {
}
