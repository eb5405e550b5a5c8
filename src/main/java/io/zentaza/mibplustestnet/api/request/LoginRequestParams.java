package io.zentaza.mibplustestnet.api.request;

/**
 * The parameters of a sign-in request; EmailPasswordActivity builds them as JSON.
 */
public class LoginRequestParams {
}
