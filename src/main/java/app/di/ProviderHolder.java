/*
 * Holds one DelegatingProvider. Index 0 of DelegatingProvider.get returns a new holder wrapping
 * that provider.
 */
package app.di;

public final class ProviderHolder {

    public final DelegatingProvider provider;

    public ProviderHolder(DelegatingProvider provider) {
        this.provider = provider;
    }
}
