/*
 * Immutable pair of a retry flag and a ProgressState response. equals and hashCode compare both
 * fields, and toString prints both.
 */
package app.request;

public final class RequestResult {
    public final boolean shouldRetry;

    public final ProgressState response;

    public RequestResult(boolean shouldRetry, ProgressState response) {
        this.shouldRetry = shouldRetry;
        this.response = response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestResult)) {
            return false;
        }
        RequestResult requestResult = (RequestResult) obj;
        if (this.shouldRetry != requestResult.shouldRetry) {
            return false;
        }
        // The response must be non-null. The constructor does not check it, so a null here makes
        // equals and hashCode throw NullPointerException.
        return this.response.equals(requestResult.response);
    }

    @Override
    public final int hashCode() {
        // The flag counts as 1 or 0, times 31. For example, shouldRetry true with a response hash
        // of 5 gives 31 + 5 = 36.
        return ((this.shouldRetry ? 1 : 0) * 31) + this.response.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestResult(shouldRetry=" + this.shouldRetry + ", response=" + this.response + ")";
    }
}
