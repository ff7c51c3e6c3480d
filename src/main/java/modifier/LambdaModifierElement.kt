/*
 * Wraps a BlockFunction as a modifier element built on ModifierBase.
 */
package modifier

import app.pointer.ModifierBase
import callbacks.BlockFunction

internal class LambdaModifierElement(
    val function: BlockFunction,
) : ModifierBase(), ModifierElement
