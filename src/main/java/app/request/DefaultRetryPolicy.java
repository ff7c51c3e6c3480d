/*
 * A single shared instance of policy.RetryPolicy with no members of its own.
 */
package app.request;

public final class DefaultRetryPolicy extends policy.RetryPolicy {
    public static final DefaultRetryPolicy INSTANCE = new DefaultRetryPolicy();
}
