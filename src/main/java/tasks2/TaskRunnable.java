/*
 * One Runnable whose kind selects among many unrelated tasks: completing a result future from a
 * Callable, sending a socket acknowledgement once, draining a worker task queue, sending or
 * relaying engine and transport packets and events, pausing a polling transport, delivering a
 * channel ID or dispatch message, and storing an analytics event and scheduling its upload. The
 * meaning and type of target and argument depend on kind, and the casts in run assume the
 * constructor was given matching objects. argument is mutable because the queue-draining case
 * swaps in each next task, and the pause case reads it from another instance.
 */
package tasks2;

import analyticsevents.AnalyticsEvent;
import analyticsevents.EventDatabaseManager;
import analyticsevents.EventStore;

import analyticsjobs.AnalyticsJob;

import android.content.ClipData;

import app.channel.AirshipComponentBase;
import app.coroutines.internal.CoroutineUtilsKt;
import app.executor.ChannelIdCopier;
import app.executor.ChannelIdListener;
import app.select.SelectBuilder;
import app.select.SelectClause;
import app.storage.MultiInsertAdapter;

import com.urbanairship.UALog;
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl;
import com.urbanairship.json.JsonException;

import common.Unit;

import database.RoomDatabase;

import emitter.EventEmitter;

import engineevents.UpgradeEvent;

import engineparser.EnginePacket;

import io.socket.engineio.client.EngineIOException;
import io.socket.engineio.client.Transport$ReadyState;
import io.socket.engineio.parser.Parser;
import io.socket.utf8.UTF8Exception;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import json.DispatchMessage;

import kotlin.coroutines.EmptyCoroutineContext;

import messaging.ChannelDispatcher;

import okio.ByteString;

import org.json.JSONArray;

import socketio.AckCallback;
import socketio.SocketTarget;

import socketparser.SocketPacket;

import transport.TransportWriter;

import transports.PauseCallback;
import transports.PollingTransport;
import transports.WebSocketEngine;
import transports.WebSocketTransport;
import transports.XhrRequest;
import transports.XhrTransport;

import workers.TaskQueue;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  /**
   * Not final: kind 2 replaces it with each task taken from the queue before running it.
   */
  public Object argument;

  // Same as the three-argument constructor, but with target and argument in swapped order.
  public TaskRunnable(int kind, Object target, Object argument, boolean reversed) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  /**
   * Used by every kind except 20, which has its own constructor.
   */
  public TaskRunnable(int kind, Object argument, Object target) {
    this.kind = kind;
    this.argument = argument;
    this.target = target;
  }

  /**
   * Only the last message is stored, and kind is fixed at 20 so run hands that message to the
   * dispatcher's delegate.
   */
  public TaskRunnable(ChannelDispatcher dispatcher, DispatchMessage unusedMessage, DispatchMessage message) {
    this.kind = 20;
    this.target = dispatcher;
    this.argument = message;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ResultFuture future = (ResultFuture) this.argument;

        // The Callable's value or failure always completes the future; Errors and other
        // non-Exception throwables are wrapped in a RuntimeException first.
        try {
          future.setResult(((Callable) this.target).call());
        } catch (Exception e) {
          future.setException(e);
        } catch (Throwable t) {
          future.setException(new RuntimeException(t));
        }

        return;
      case 1:
        AckCallback ack = (AckCallback) this.target;

        // The sent flag lives in a one-element array held by the callback, so the acknowledgement
        // goes out at most once even if this runs again.
        if (!ack.sent[0]) {
          ack.sent[0] = true;
          Logger socketLogger = io.socket.client.Socket.logger;
          if (socketLogger.isLoggable(Level.FINE)) {
            Object[] logArgs = (Object[]) this.argument;
            // An empty argument list is logged as null rather than as an empty array.
            Object[] ackArgs = logArgs.length != 0 ? logArgs : null;
            socketLogger.fine(String.format("sending ack %s", ackArgs));
          }

          JSONArray array = new JSONArray();
          Object[] args = (Object[]) this.argument;
          int count = args.length;

          for (int i = 0; i < count; ++i) {
            Object arg = args[i];
            array.put(arg);
          }

          // The ack packet carries the callback's id so the peer can match it to its request.
          SocketPacket packet = new SocketPacket(3, array);
          packet.id = ack.id;
          ack.socket.packet(packet);
        }

        return;
      case 2:
        int completed = 0;
        TaskQueue queue;

        // After 16 tasks, hand the worker back to the dispatcher if it wants to dispatch.
        do {
          try {
            ((Runnable) this.argument).run();
          } catch (Throwable t) {
            // A failing task is reported to the coroutine exception handler so the remaining
            // queued tasks still run.
            CoroutineUtilsKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, t);
          }

          queue = (TaskQueue) this.target;
          Runnable next = queue.obtainTask();
          // An empty queue ends this worker without re-dispatching.
          if (next == null) {
            return;
          }

          this.argument = next;
        } while (++completed < 16 || !queue.dispatcher.isDispatchNeeded(queue));

        // Reached only after 16 or more tasks with the dispatcher asking for a dispatch; argument
        // already holds the next task, so the re-dispatched runnable resumes with it.
        queue.dispatcher.dispatch(queue, this);
        return;
      case 3:
        SocketTarget socket = (SocketTarget) this.target;
        // Text message packet with no completion callback; kind 4 sends the binary form.
        socket.sendPacket(new EnginePacket("message", (String) this.argument), null);
        return;
      case 4:
        SocketTarget binarySocket = (SocketTarget) this.target;
        binarySocket.sendPacket(new EnginePacket("message", (byte[]) this.argument), null);
        return;
      case 5:
        UpgradeEvent[] listeners = (UpgradeEvent[]) this.target;
        EventEmitter emitter = (io.socket.engineio.client.Socket) this.argument;
        // The same listener is registered once for both the success and failure outcome of an
        // upgrade.
        emitter.once("upgrade", listeners[0]);
        emitter.once("upgradeError", listeners[0]);
        return;
      case 6:
        TransportWriter writer = (TransportWriter) this.target;
        // Writing is only allowed on an open transport; otherwise an unchecked exception is
        // thrown.
        if (writer.readyState != Transport$ReadyState.OPEN) {
          throw new RuntimeException("Transport not open");
        }

        try {
          writer.write((EnginePacket[]) this.argument);
          return;
        } catch (UTF8Exception e) {
          // The encoding exception is rethrown unchecked because run cannot declare checked
          // exceptions.
          throw new RuntimeException(e);
        }
      case 7:
        PollingTransport.logger.fine("paused");

        // Built by kind 8 with target set to that kind 8 runnable and argument set to the
        // transport, so the callback run after pausing comes from the kind 8 runnable's argument.
        PollingTransport polling = (PollingTransport) this.argument;
        polling.readyState = Transport$ReadyState.PAUSED;
        ((io.socket.engineio.client.a_2) ((TaskRunnable) this.target).argument).run();
        return;
      case 8:
        PollingTransport pollingTransport = (PollingTransport) this.target;
        pollingTransport.readyState = Transport$ReadyState.PAUSED;
        // The four-argument constructor keeps this runnable as target and the transport as
        // argument, matching what kind 7 reads.
        TaskRunnable pause = new TaskRunnable(7, this, pollingTransport, false);
        if (!pollingTransport.polling && pollingTransport.writable) {
          // Idle and writable means nothing to wait for, so the pause completes immediately.
          pause.run();
        } else {
          // Counts how many conditions are awaited and is shared by both callbacks; polling while
          // a write is in progress gives 2, with one callback on each event.
          int[] total = new int[]{0};
          if (pollingTransport.polling) {
            PollingTransport.logger.fine("we are currently polling - waiting to pause");

            ++total[0];
            pollingTransport.once("pollComplete", new PauseCallback(total, pause, 0));
          }

          if (!pollingTransport.writable) {
            PollingTransport.logger.fine("we are currently writing - waiting to pause");

            ++total[0];
            pollingTransport.once("drain", new PauseCallback(total, pause, 1));
          }
        }

        return;
      case 9:
        XhrTransport xhr = (XhrTransport) this.target;
        // The first callback argument is forwarded as the response headers.
        xhr.transport.emit("responseHeaders", ((Object[]) this.argument)[0]);
        return;
      case 10:
        Exception postError = null;
        Object[] postArgs = (Object[]) this.argument;
        // The first argument becomes the cause only if it is an Exception; otherwise the error is
        // emitted with a null cause.
        if (postArgs.length > 0 && postArgs[0] instanceof Exception) {
          postError = (Exception) postArgs[0];
        }

        EventEmitter postEmitter = ((XhrTransport) this.target).transport;
        Logger postLogger = XhrRequest.logger;
        postEmitter.emit("error", new EngineIOException("xhr post error", postError));
        return;
      case 11:
        Object data = null;
        Object[] dataArgs = (Object[]) this.argument;
        if (dataArgs.length > 0) {
          data = dataArgs[0];
        }

        XhrTransport xhrTransport = (XhrTransport) this.target;
        // Only String and byte[] payloads reach the transport; any other type, or no argument at
        // all, is ignored.
        if (data instanceof String) {
          xhrTransport.transport.onData((String) data);
        } else if (data instanceof byte[]) {
          xhrTransport.transport.onData((byte[]) data);
        }

        return;
      case 12:
        Exception pollError = null;
        Object[] pollArgs = (Object[]) this.argument;
        if (pollArgs.length > 0 && pollArgs[0] instanceof Exception) {
          pollError = (Exception) pollArgs[0];
        }

        EventEmitter pollEmitter = ((XhrTransport) this.target).transport;
        Logger pollLogger = XhrRequest.logger;
        pollEmitter.emit("error", new EngineIOException("xhr poll error", pollError));
        return;
      case 13:
        WebSocketTransport webSocket = (WebSocketTransport) this.target;
        webSocket.transport.emit("responseHeaders", (Map) this.argument);
        // The transport is marked open and writable before "open" is emitted, so listeners can
        // send from inside that event.
        webSocket.transport.readyState = Transport$ReadyState.OPEN;
        webSocket.transport.writable = true;
        webSocket.transport.emit("open");
        return;
      case 14:
        EventEmitter textEmitter = ((WebSocketTransport) this.target).transport;
        Logger textLogger = WebSocketEngine.logger;
        textEmitter.emit("packet", Parser.decodePacket((String) this.argument, false));
        return;
      case 15:
        EventEmitter binaryEmitter = ((WebSocketTransport) this.target).transport;
        // The binary frame is copied out to a byte array for the packet decoder.
        byte[] bytes = ((ByteString) this.argument).toByteArray();
        Logger binaryLogger = WebSocketEngine.logger;
        binaryEmitter.emit("packet", Parser.decodePacket(bytes));
        return;
      case 16:
        EventEmitter errorEmitter = ((WebSocketTransport) this.target).transport;
        Exception error = (Exception) ((Throwable) this.argument);
        Logger errorLogger = WebSocketEngine.logger;
        // Socket failures are wrapped in an engine exception before being emitted as "error".
        errorEmitter.emit("error", new EngineIOException("websocket error", error));
        return;
      case 17:
        Unit unit = Unit.INSTANCE;
        ((kotlinx.coroutines.selects.b_2) ((SelectBuilder) this.argument)).k((SelectClause) this.target, unit);
        return;
      case 18:
        // The channel ID is put on the clipboard as plain text under this label.
        ClipData clip = ClipData.newPlainText("UA Channel ID", (String) this.argument);
        ((ChannelIdCopier) this.target).clipboardManager.setPrimaryClip(clip);
        UALog.d("Channel ID copied to clipboard");
        return;
      case 19:
        ((ChannelIdListener) this.target).onChannelId((String) this.argument);
        return;
      case 20:
        DispatchMessage message = (DispatchMessage) this.argument;
        ((ChannelDispatcher) this.target).delegate.handle(message);
        return;
      default:
        // Default kind: store one analytics event for the job's session, then schedule an upload.
        AnalyticsJob job = (AnalyticsJob) this.target;
        EventDatabaseManager manager = job.eventManager;
        AirshipComponentBase event = (AirshipComponentBase) this.argument;
        String sessionId = job.sessionId;

        AnalyticsEvent entity;
        try {
          entity = AnalyticsEvent.create(event, sessionId);
        } catch (JsonException e) {
          // An event that cannot be serialized is logged and dropped, with no storage or upload
          // scheduling.
          UALog.e(e, "Analytics - Invalid event: %s", event);
          return;
        }

        // Holding the manager's lock keeps insert and trim together, so other code that takes this
        // lock never sees the store between them.
        synchronized (manager.lock) {
          EventStore store = manager.eventStore;
          RoomDatabase database = (AnalyticsDatabase_Impl) store.database;
          database.assertNotSuspendingTransaction();
          database.beginTransaction();

          try {
            ((MultiInsertAdapter) store.insertAdapter).insert(entity);
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }

          // The size limit comes from preferences and defaults to 5242880 (5 x 1024 x 1024).
          int maxSize = manager.preferenceDataStore.getInt("com.urbanairship.analytics.MAX_TOTAL_DB_SIZE", 5242880);
          EventStore trimStore = manager.eventStore;
          RoomDatabase trimDatabase = (AnalyticsDatabase_Impl) trimStore.database;
          trimDatabase.beginTransaction();

          try {
            // Trimming runs in its own transaction after the insert commits.
            EventStore.trimToSize(trimStore, maxSize);
            trimDatabase.setTransactionSuccessful();
          } finally {
            trimDatabase.endTransaction();
          }
        }

        long lastSend = manager.preferenceDataStore.getLong("com.urbanairship.analytics.LAST_SEND", 0L);
        // Waits until the minimum batch interval has passed since the last send, but never less
        // than 10000 ms. With the default 60000 ms interval and a send 20 s ago this gives 40000
        // ms; with no recorded send (0) the difference is negative and the delay is 10000 ms.
        long delay = Math.max(
            Math.max(
                lastSend
                    + manager.preferenceDataStore.getInt("com.urbanairship.analytics.MIN_BATCH_INTERVAL", 60000)
                    - System.currentTimeMillis(),
                0L),
            10000L);
        manager.scheduleEventUpload(delay, TimeUnit.MILLISECONDS);
    }
  }
}
