/*
 * A specific AlarmException case constructed without any arguments at all.
 */
package nl.brasario.auctionplatform.features.alarm

class CantScheduleAlarmException(
) : AlarmException()
