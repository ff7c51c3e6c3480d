/*
 * Abstract base type with an empty body that gathers eleven interfaces: the injector, retained and
 * service component, fragment, item-model, initializer, worker-factory, notification, receiver,
 * tracking and widget entry points. Any concrete subclass must satisfy all of them in one type.
 */
package nl.brasario.auctionplatform;

import app.di.BaseItemModel;

import component.RetainedComponentEntryPoint;
import component.ServiceComponentEntryPoint;

import entrypoints.NotificationEntryPoint;
import entrypoints.ReceiverEntryPoint;
import entrypoints.TrackingEntryPoint;
import entrypoints.WidgetEntryPoint;

import fragment.FragmentContextEntryPoint;

import injection.ApplicationInjector;

import worker.WorkerFactoryEntryPoint;

public abstract class AuctionPlatformBase implements
        ApplicationInjector, RetainedComponentEntryPoint, ServiceComponentEntryPoint, FragmentContextEntryPoint,
        BaseItemModel,
        AuctionPlatformInitProvider.InitializerEntryPoint, WorkerFactoryEntryPoint, NotificationEntryPoint,
        ReceiverEntryPoint, TrackingEntryPoint, WidgetEntryPoint { }
