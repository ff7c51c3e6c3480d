/*
 * Shared singleton factory that builds a component by passing the given container to the analytics
 * connector registrar's component-building lambda and returning its result.
 */
package galvidor;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import container.AlarmDao;

import registry.ComponentFactory;

public final class AnalyticsComponentFactory implements ComponentFactory {
  public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

  @Override
  public final Object create(AlarmDao container) {
    return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
  }
}
