/*
 * Returns an object from get() that depends on the index fixed at construction. Index 0 wraps this
 * provider in a new ProviderHolder on each call. Index 1 forwards to a dagger.internal.Provider
 * delegate. Any other index forwards to a javax.inject.Provider delegate.
 */
package app.di;

public final class DelegatingProvider implements dagger.internal.Provider {

    public final int switchIndex;
    /**
     * Not final, so the no-argument form can set it after construction. It must be set before
     * get() is called.
     */
    public Object delegate;

    public DelegatingProvider() {
        // Index 1 with a null delegate: get() throws IllegalStateException until delegate is
        // assigned.
        this.switchIndex = 1;
    }

    public DelegatingProvider(int switchIndex, Object delegate) {
        this.switchIndex = switchIndex;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (switchIndex) {
            case 0:
                return new ProviderHolder(this);
            case 1:
                dagger.internal.Provider provider = (dagger.internal.Provider) this.delegate;
                if (provider != null) {
                    return provider.get();
                }
                // Reached only when case 1 finds no delegate.
                throw new IllegalStateException();
            default:
                // Throws ClassCastException if the delegate is not a javax.inject.Provider.
                return ((javax.inject.Provider) this.delegate).get();
        }
    }
}
