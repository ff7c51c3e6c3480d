package app.executor

/** What a push handler acts on (app.push.PushMessageHandler): the message center's inbox (kind 0) or Airship's remote data (kind 1). */
interface PushTarget
