/*
 * Applies cursor and selection moves to a text field value and records the result in the mutable
 * currentSelection, starting from the field's own selection. Each selection is one Long: the code
 * reads the start from its high 32 bits and the end from its low 32 bits. Offsets go through the
 * mapper into transformed space before the layout result is used, and come back to original space
 * afterwards. Horizontal moves clear the vertical-move x, while offsetByLines sets it and keeps
 * it, so repeated line moves stay in the same column.
 */
package app.textselection

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection

import geometry.Bounds
import geometry.PackedSize

import input.CommitTextOperation
import input.EditOperation
import input.OffsetMapper
import input.SetSelectionOperation
import input.TextFieldValueState

import position.PackedOffset

import ranges.TextRanges

import textlayout.TextBreaks
import textlayout.TextLayoutState

import textmodel.Ranges
import textmodel.TextValue

/**
 * Computes cursor and selection moves over a text field value.
 */
class TextSelectionController(
  state: TextFieldValueState,
  offsetMapping: OffsetMapper,
  layoutResultProxy: TextLayoutState?,
  verticalNavigationAnchorState: VerticalMoveState
) {
  val internalState: TextValue = state.text
  val originalSelection: Long = state.selection
  val proxy: TextLayoutResult? = layoutResultProxy?.layoutResult
  val mapping = offsetMapping
  val verticalMove = verticalNavigationAnchorState
  /**
   * Starts equal to the field's selection; every move method replaces it, while originalSelection
   * keeps the value taken at construction.
   */
  var currentSelection: Long = originalSelection
  val currentText: TextValue = internalState
  val state = state
  val layoutResultProxy = layoutResultProxy

  /**
   * A collapsed selection runs the lambda with this controller as receiver and wraps a non-null
   * result in a one-item list; a null result gives null. A ranged selection ignores the lambda and
   * returns two operations: commit empty text over the range, then collapse the cursor at the
   * lower end. For example, selection 3..7 gives commit "" followed by cursor 3..3.
   */
  fun deleteSelectionOr(perhaps: TextSelectionController.() -> EditOperation?): List<EditOperation>? {
    if (Ranges.isCollapsed(currentSelection)) {
      val p = this.perhaps()
      return if (p != null) listOf(p) else null
    } else {
      return listOf(
        CommitTextOperation("", 0),
        SetSelectionOperation(Ranges.min(currentSelection), Ranges.min(currentSelection))
      )
    }
  }

  /**
   * Gives null without a layout result; otherwise it starts from the selection's upper end and
   * converts to transformed offsets and back around the layout calls.
   */
  fun lineEndOffset(): Int? {
    val layoutResult = proxy
    val num: Int? = if (layoutResult != null) {
      val offset = Ranges.max(currentSelection)
      mapping.transformedToOriginal(
        layoutResult.e(layoutResult.f(mapping.originalToTransformed(offset)), true)
      )
    } else null
    return num
  }

  /**
   * Mirrors lineEndOffset but starts from the selection's lower end.
   */
  fun lineStartOffset(): Int? {
    val layoutResult = proxy
    val currentOffset: Int? = if (layoutResult != null) {
      val offset = Ranges.min(currentSelection)
      mapping.transformedToOriginal(
        layoutResult.i(layoutResult.f(mapping.originalToTransformed(offset)))
      )
    } else null
    return currentOffset
  }

  /**
   * Gives null without a layout result; once the position reaches the text length it returns that
   * length directly.
   */
  fun nextWordOffset(): Int? {
    val p = proxy ?: return null
    var position = transformedCursor()
    // Steps forward until the word boundary ends after the current position.
    while (true) {
      if (position >= internalState.text.length) {
        return internalState.text.length
      }
      // Clamps the lookup index to the last character.
      val index = if (position > currentText.text.length - 1) (currentText.text.length - 1) else position
      val boundary = p.l(index)
      // Takes the low 32 bits of the packed result; while that value is not past the position, the
      // position advances by one and the loop retries. For example, position 5 with a value of 5
      // retries at 6.
      val end = (boundary and 0xffffffffL).toInt()
      if (end <= position) {
        position++
        continue
      }
      return mapping.transformedToOriginal(end)
    }
  }

  fun previousWordOffset(): Int? {
    val p = proxy ?: return null
    var position = transformedCursor()
    // Steps back until the word boundary starts before the current position.
    while (true) {
      if (position <= 0) {
        return 0
      }
      // Reaching position 0 has already returned 0 above; the index is clamped to the last
      // character.
      val index = if (position > currentText.text.length - 1) (currentText.text.length - 1) else position
      val boundary = p.l(index)
      // Takes the high 32 bits; while that value is not before the position, the position steps
      // back by one.
      val start = (boundary shr 32).toInt()
      if (start >= position) {
        position--
        continue
      }
      return mapping.transformedToOriginal(start)
    }
  }

  /**
   * Without a layout result the comparison is null against Rtl, so this reports left to right.
   */
  fun isLeftToRight(): Boolean {
    return proxy?.j(transformedCursor()) != ResolvedTextDirection.Rtl
  }

  fun offsetByLines(layoutResult: TextLayoutResult, lines: Int): Int {
    val offset = transformedCursor()
    // Only the first vertical move records the x; later moves reuse it until a horizontal move
    // clears it.
    if (verticalMove.cachedX == null) {
      verticalMove.cachedX = layoutResult.c(offset).left
    }
    // Targets beyond the first line give 0, and targets at or past the line count give the text
    // length.
    val target = layoutResult.f(offset) + lines
    if (target < 0) {
      return 0
    }
    val paragraphs = layoutResult.b
    if (target >= paragraphs.f) {
      return currentText.text.length
    }
    val y = paragraphs.b(target) - 1
    val targetOffset = verticalMove.cachedX!!
    // When the cached x is at or past h's value for the target line (or, right to left, at or
    // before g's value), e's result for that line is returned.
    if (isLeftToRight() && targetOffset >= layoutResult.h(target) || !isLeftToRight() && targetOffset <= layoutResult.g(target)) {
      return layoutResult.e(target, true)
    }
    val line: Int = paragraphs.e(PackedOffset.of(targetOffset, y))
    return mapping.transformedToOriginal(line)
  }

  fun offsetByPages(layoutState: TextLayoutState, pages: Int): Int {
    // The visible bounds are the inner box measured in decoration coordinates; if either
    // coordinate set is missing, zero bounds are used.
    val innerCoordinates = layoutState.innerCoordinates
    val visibleBounds: Bounds
    if (innerCoordinates != null) {
      val decorationCoordinates = layoutState.decorationCoordinates
      val rect = if (decorationCoordinates != null) {
        decorationCoordinates.localBoundingBoxOf(innerCoordinates, true)
      } else null
      visibleBounds = rect ?: Bounds.Zero
    } else {
      visibleBounds = Bounds.Zero
    }
    val selectionEnd = (state.selection and 0xffffffffL).toInt()
    val layoutResult = layoutState.layoutResult
    val cursorPos = layoutResult.c(mapping.originalToTransformed(selectionEnd))
    val pageHeight = PackedSize.height(
      android.support.v4.media.session.a_2.b(visibleBounds.width(), visibleBounds.height())
    )
    // Negative page counts move up. For example, page height 400, pages -1 and cursor top 900 give
    // y 500.
    val target = pageHeight * pages + cursorPos.top
    val position = PackedOffset.of(cursorPos.left, target)
    return mapping.transformedToOriginal(layoutResult.b.e(position))
  }

  /**
   * Does nothing on empty text. If the break found equals the current upper end and that is not
   * the text end, the search repeats one character later so the cursor always moves.
   */
  fun moveToNextBreak() {
    verticalMove.cachedX = null
    val text = currentText.text
    if (text.length > 0) {
      val originOffset = Ranges.max(currentSelection)
      var offset = TextBreaks.findFollowingBreak(originOffset, text)
      if (offset == Ranges.max(currentSelection) && offset != text.length) {
        offset++
        offset = TextBreaks.findFollowingBreak(offset, text)
      }
      setSelection(offset, offset)
    }
  }

  /**
   * Mirrors moveToNextBreak: a break equal to the lower end is retried one character earlier
   * unless it is already 0.
   */
  fun moveToPreviousBreak() {
    verticalMove.cachedX = null
    val text = currentText.text
    if (text.length > 0) {
      val currentOffset = Ranges.min(currentSelection)
      var offset = TextBreaks.findPrecedingBreak(currentOffset, text)
      if (offset == Ranges.min(currentSelection) && offset != 0) {
        offset--
        offset = TextBreaks.findPrecedingBreak(offset, text)
      }
      setSelection(offset, offset)
    }
  }

  /**
   * Leaves the selection unchanged on empty text or when no layout result is present.
   */
  fun moveToLineEnd() {
    verticalMove.cachedX = null
    if (currentText.text.length > 0) {
      val valueHack = lineEndOffset()
      if (valueHack != null) {
        val offset = valueHack
        setSelection(offset, offset)
      }
    }
  }

  /**
   * Leaves the selection unchanged on empty text or when no layout result is present.
   */
  fun moveToLineStart() {
    verticalMove.cachedX = null
    if (currentText.text.length > 0) {
      val valueHack = lineStartOffset()
      if (valueHack != null) {
        val offset = valueHack
        setSelection(offset, offset)
      }
    }
  }

  fun extendFromOriginalStart() {
    // Keeps the start of the original selection and the end of the current one.
    if (currentText.text.length > 0) {
      // For example, an original selection of 2..4 and a current selection of 4..9 give 2..9.
      currentSelection = TextRanges.of((originalSelection shr 32).toInt(), (currentSelection and 0xffffffffL).toInt())
    }
  }

  fun setSelection(start: Int, end: Int) {
    currentSelection = TextRanges.of(start, end)
  }

  /**
   * Uses the end of the current selection, not its lower bound, so for a reversed selection this
   * is the smaller offset.
   */
  fun transformedCursor(): Int {
    return mapping.originalToTransformed((currentSelection and 0xffffffffL).toInt())
  }
}
