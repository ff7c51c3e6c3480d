/*
 * Backs a drawing layer with an android.view.RenderNode: transform, alpha, clip, shadow and
 * compositing settings are stored in fields and pushed straight into the node, and draw records
 * content into the node's display list. The getters return the stored fields rather than querying
 * the node, so every setter has to update both. Clipping and layer type are derived state:
 * applyClipping turns clipEnabled and hasOutline into bounds or outline clipping, and
 * reapplyLayerType combines compositingStrategy and renderMode before applyLayerType pushes the
 * node's layer type, paint and overlapping flag. drawToCanvas replays the recorded node onto a
 * DisplayListCanvas.
 */
package app.graphics.layer

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import androidx.compose.ui.platform.b_2
import androidx.compose.ui.unit.LayoutDirection
import checks.OffsetChecks
import drawing.LayerDrawScope
import functions.Callback
import geometry.Offsets
import graphics.CanvasHolder
import graphics.Canvases
import graphics.Colors
import graphics.DrawCanvas
import graphics.GraphicsUtils
import graphics.LayerRenderEffect
import java.util.concurrent.atomic.AtomicBoolean
import sizes.SizeConversions
import unit.IntSizes
import unit.ScreenDensity

/**
 * ownerView is only passed to RenderNode.create; canvasHolder and drawParams are shared objects
 * whose canvas and draw context each draw call swaps for its own and puts back afterwards.
 */
class RenderNodeLayer(
    ownerView: b_2,
    @JvmField val canvasHolder: CanvasHolder,
    @JvmField val drawParams: LayerDrawScope
) : LayerBackend {
    @JvmField
    val renderNode: RenderNode = RenderNode.create("Compose", ownerView)

    /**
     * Packed width and height read through IntSizes; it starts at 0, so the first setPosition with
     * a nonzero size counts as a size change, and draw records with this size.
     */
    @JvmField
    var size: Long = 0L

    /**
     * Created lazily by applyBlendMode and handed to the node by every applyLayerType branch, so
     * it may still be null there.
     */
    @JvmField
    var layerPaint: Paint? = null
    @JvmField
    var matrix: Matrix? = null
    /**
     * Set by setOutline; decides whether clipping goes to the outline or to the bounds.
     */
    @JvmField
    var hasOutline = false
    /**
     * True after setPivotOffset received an unspecified offset; setPosition then recenters the
     * pivot whenever the size changes.
     */
    @JvmField
    var pivotAtCenter = false
    @JvmField
    var translationX: Float = 0f
    @JvmField
    var translationY: Float = 0f
    @JvmField
    var elevation: Float = 0f
    @JvmField
    var rotationX: Float = 0f
    @JvmField
    var rotationY: Float = 0f
    @JvmField
    var rotation: Float = 0f
    @JvmField
    var clipEnabled = false
    /**
     * Last clip-to-bounds and clip-to-outline values pushed to the node, so applyClipping only
     * calls the node when a value actually changes.
     */
    @JvmField
    var appliedClipToBounds = false
    @JvmField
    var appliedClipToOutline = false
    /**
     * Compared against 1 and 2 in applyLayerType and combined with renderMode by reapplyLayerType.
     */
    @JvmField
    var compositingStrategy = 0
    /**
     * The stored compositingStrategy is used unchanged only while this equals blend mode 3, the
     * default set in init.
     */
    @JvmField
    var renderMode = 0
    @JvmField
    var alpha: Float = 0f
    @JvmField
    var scaleX: Float = 0f
    @JvmField
    var scaleY: Float = 0f
    /**
     * Keeps the caller's positive value; setCameraDistance passes its negation to the node.
     */
    @JvmField
    var cameraDistance: Float = 0f

    companion object {
        /**
         * Process-wide flag; getAndSet lets exactly one constructed layer see true, even when
         * several are built on different threads.
         */
        @JvmField
        val globalInitPending = AtomicBoolean(true)
    }

    init {
        val isFirstInstance = globalInitPending.getAndSet(false)

        // The first instance writes every property back once
        if (isFirstInstance) {
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)

            // Shadow colors are only touched from API 28; older nodes skip them.
            val apiLevel = Build.VERSION.SDK_INT
            if (apiLevel >= 28) {
                val helper = RenderNodeApi28.INSTANCE
                helper.setAmbientShadowColor(renderNode, helper.getAmbientShadowColor(renderNode))
                helper.setSpotShadowColor(renderNode, helper.getSpotShadowColor(renderNode))
            }

            // The display list is dropped through the API 24 helper where available, otherwise
            // through the API 23 helper; discardDisplayList uses the same split.
            if (apiLevel >= 24) {
                RenderNodeApi24.INSTANCE.discardDisplayList(renderNode)
            } else {
                RenderNodeApi23.INSTANCE.destroyDisplayListData(renderNode)
            }

            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }

        // Matches appliedClipToBounds, which starts false, so applyClipping's change check agrees
        // with the node.
        renderNode.setClipToBounds(false)

        // Strategy 0 takes the last branch of applyLayerType: layer type 0, overlapping rendering
        // on, and layerPaint, which is still null here.
        applyLayerType(0)

        compositingStrategy = 0

        // These defaults only set the stored fields; the node is not updated here, so the getters
        // report these values until a setter pushes them.
        renderMode = 3

        alpha = 1.0f
        scaleX = 1.0f
        scaleY = 1.0f

        val defaultColor = Colors.DEFAULT
        com.google.gson.internal.c_2.k()
        com.google.gson.internal.c_2.k()
        cameraDistance = 8.0f
    }

    /**
     * Changing the flag alone does not reach the node; applyClipping pushes the resulting clip
     * mode.
     */
    override fun setClipEnabled(v: Boolean) {
        clipEnabled = v
        applyClipping()
    }

    override fun getCompositingStrategy(): Int {
        return compositingStrategy
    }

    override fun getRotationX(): Float {
        return rotationX
    }

    override fun getRenderEffect(): LayerRenderEffect? = null

    /**
     * Stores the strategy, then reapplyLayerType decides whether it is used or replaced because of
     * the blend mode.
     */
    override fun setCompositingStrategy(strategy: Int) {
        compositingStrategy = strategy
        reapplyLayerType()
    }

    /**
     * Below API 28 the color is dropped without error; the packed Long color is converted to an
     * ARGB int first.
     */
    override fun setSpotShadowColor(v: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            RenderNodeApi28.INSTANCE.setSpotShadowColor(renderNode, GraphicsUtils.toArgb(v))
        }
    }

    /**
     * Returns one Matrix allocated on the first call and reused afterwards; each call overwrites
     * it with the node's current transform, so a caller holding it sees later changes.
     */
    override fun getMatrix(): Matrix {
        var g = matrix
        if (g == null) {
            g = Matrix()
            matrix = g
        }
        renderNode.getMatrix(g)
        return g
    }

    /**
     * Bounds are the position plus size, e.g. x=10, y=20 with 100x50 gives 10, 20, 110, 70. The
     * pivot is recentered only when the size differs and pivotAtCenter is set, here to 50, 25; a
     * pure move keeps the pivot.
     */
    override fun setPosition(x: Int, y: Int, size: Long) {
        renderNode.setLeftTopRightBottom(x, y, IntSizes.width(size) + x, IntSizes.height(size) + y)
        if (!IntSizes.equal(this.size, size)) {
            if (pivotAtCenter) {
                renderNode.setPivotX(IntSizes.width(size) / 2.0f)
                renderNode.setPivotY(IntSizes.height(size) / 2.0f)
            }
            this.size = size
        }
    }

    override fun getRotationY(): Float {
        return rotationY
    }

    override fun isPlaceholder(): Boolean = false

    override fun getElevation(): Float {
        return elevation
    }

    override fun getScaleY(): Float {
        return scaleY
    }

    override fun getRotation(): Float {
        return rotation
    }

    override fun getRenderMode(): Int {
        return renderMode
    }

    /**
     * An unspecified offset centers the pivot using the current size and remembers that choice so
     * setPosition keeps it centered; any other offset is applied as given and stops the
     * recentering.
     */
    override fun setPivotOffset(offset: Long) {
        if (OffsetChecks.isUnspecified(offset)) {
            pivotAtCenter = true
            renderNode.setPivotX(IntSizes.width(size) / 2.0f)
            renderNode.setPivotY(IntSizes.height(size) / 2.0f)
        } else {
            pivotAtCenter = false
            renderNode.setPivotX(Offsets.x(offset))
            renderNode.setPivotY(Offsets.y(offset))
        }
    }

    /**
     * Clipping goes to the outline when one is set, otherwise to the bounds, never both:
     * clipEnabled true without an outline gives bounds true and outline false, and clipEnabled
     * false turns both off.
     */
    fun applyClipping() {
        val clip = clipEnabled
        val clipped1 = clip && !hasOutline
        val clipped2 = clip && hasOutline
        if (clipped1 != appliedClipToBounds) {
            appliedClipToBounds = clipped1
            renderNode.setClipToBounds(clipped1)
        }
        if (clipped2 != appliedClipToOutline) {
            appliedClipToOutline = clipped2
            renderNode.setClipToOutline(clipped2)
        }
    }

    /**
     * The branch checked against 1 sets layer type 2 with overlapping rendering; the branch
     * checked against 2 keeps layer type 0 and declares no overlapping content; every other value
     * keeps layer type 0 with overlapping rendering. Each branch hands layerPaint to the node.
     */
    fun applyLayerType(strategy: Int) {
        val renderNode = renderNode
        if (android.support.v4.media.session.a_2.h(strategy, 1)) {
            renderNode.setLayerType(2)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        } else if (android.support.v4.media.session.a_2.h(strategy, 2)) {
            renderNode.setLayerType(0)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(0)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    /**
     * The stored strategy is used only when it does not match 1 and renderMode equals blend mode
     * 3; otherwise strategy 1 is forced, so any other blend mode always gets layer type 2.
     */
    fun reapplyLayerType() {
        if (!android.support.v4.media.session.a_2.h(compositingStrategy, 1)
            && GraphicsUtils.blendModeEquals(renderMode, 3)
        ) {
            applyLayerType(compositingStrategy)
        } else {
            applyLayerType(1)
        }
    }

    override fun getAlpha(): Float {
        return alpha
    }

    override fun setRotationY(v: Float) {
        rotationY = v
        renderNode.setRotationY(v)
    }

    override fun setAlpha(v: Float) {
        alpha = v
        renderNode.setAlpha(v)
    }

    override fun discard() {
    }

    override fun draw(
        density: ScreenDensity,
        d: LayoutDirection,
        graphicsLayer: androidx.compose.ui.graphics.layer.a_2,
        block: Callback
    ) {
        val width = IntSizes.width(size)
        val height = IntSizes.height(size)

        // Content is recorded into the canvas returned by start; the outer finally calls end so
        // the node's recording is closed even if the block throws.
        val renderNodeCanvas = renderNode.start(width, height)
        try {
            val holder = canvasHolder

            // The shared holder's internal canvas is swapped for the recording canvas and set back
            // after the block returns.
            val oldCanvas = holder.androidCanvas().getInternalCanvas()
            holder.androidCanvas().setInternalCanvas(renderNodeCanvas as Canvas)
            val drawCanvas = holder.androidCanvas()
            val scope = drawParams
            val drawSize = SizeConversions.toSize(size)

            // All five draw-context values are saved so the shared drawParams scope can be lent to
            // this layer and handed back unchanged to its previous user.
            val oldDensity = scope.drawContext().density()
            val oldDirection = scope.drawContext().layoutDirection()
            val oldDrawCanvas = scope.drawContext().canvas()
            val oldSize = scope.drawContext().size()
            val oldLayer = scope.drawContext().graphicsLayer()

            val newContext = scope.drawContext()
            newContext.setDensity(density)
            newContext.setLayoutDirection(d)
            newContext.setCanvas(drawCanvas)
            newContext.setSize(drawSize)
            newContext.setGraphicsLayer(graphicsLayer)

            // save and restore keep transforms or clips left by the block from leaking out; the
            // inner finally also restores the context when the block throws.
            drawCanvas.save()
            try {
                block.invoke(scope)
            } finally {
                drawCanvas.restore()

                val restoredContext = scope.drawContext()
                restoredContext.setDensity(oldDensity)
                restoredContext.setLayoutDirection(oldDirection)
                restoredContext.setCanvas(oldDrawCanvas)
                restoredContext.setSize(oldSize)
                restoredContext.setGraphicsLayer(oldLayer)
            }
            holder.androidCanvas().setInternalCanvas(oldCanvas)
        } finally {
            renderNode.end(renderNodeCanvas)
        }
    }

    override fun setRotation(v: Float) {
        rotation = v
        renderNode.setRotation(v)
    }

    override fun setTranslationY(v: Float) {
        translationY = v
        renderNode.setTranslationY(v)
    }

    override fun getClipEnabled(): Boolean {
        return clipEnabled
    }

    override fun setScaleX(v: Float) {
        scaleX = v
        renderNode.setScaleX(v)
    }

    override fun discardDisplayList() {
        if (Build.VERSION.SDK_INT >= 24) {
            RenderNodeApi24.INSTANCE.discardDisplayList(renderNode)
        } else {
            RenderNodeApi23.INSTANCE.destroyDisplayListData(renderNode)
        }
    }

    override fun setTranslationX(v: Float) {
        translationX = v
        renderNode.setTranslationX(v)
    }

    override fun setScaleY(v: Float) {
        scaleY = v
        renderNode.setScaleY(v)
    }

    /**
     * getCameraDistance returns the value as given while the node receives its negation, e.g. 8 is
     * sent as -8.
     */
    override fun setCameraDistance(v: Float) {
        cameraDistance = v
        renderNode.setCameraDistance(-v)
    }

    override fun isValid(): Boolean = renderNode.isValid()

    /**
     * A null outline turns off outline clipping; applyClipping then moves an active clip to the
     * bounds.
     */
    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
        hasOutline = outline != null
        applyClipping()
    }

    override fun setRotationX(r: Float) {
        rotationX = r
        renderNode.setRotationX(r)
    }

    override fun getScaleX(): Float {
        return scaleX
    }

    override fun release() {
    }

    /**
     * Replays the recorded node; the target's native canvas has to be a DisplayListCanvas,
     * otherwise the cast throws ClassCastException.
     */
    override fun drawToCanvas(canvas: DrawCanvas) {
        val c = Canvases.nativeCanvas(canvas)
        (c as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun setElevation(v: Float) {
        elevation = v
        renderNode.setElevation(v)
    }

    override fun getTranslationY(): Float {
        return translationY
    }

    override fun setAmbientShadowColor(v: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            RenderNodeApi28.INSTANCE.setAmbientShadowColor(renderNode, GraphicsUtils.toArgb(v))
        }
    }

    /**
     * Acts only when renderMode is not already 3: it sets renderMode to 3, creates layerPaint if
     * needed, sets its xfermode for mode 3 and lets reapplyLayerType push the paint to the node.
     */
    override fun applyBlendMode() {
        if (!GraphicsUtils.blendModeEquals(renderMode, 3)) {
            renderMode = 3
            var f = layerPaint
            if (f == null) {
                f = Paint()
                layerPaint = f
            }
            f.setXfermode(PorterDuffXfermode(GraphicsUtils.toPorterDuffMode(3)))
            reapplyLayerType()
        }
    }

    override fun updateLayerType() {
        reapplyLayerType()
    }

    override fun getCameraDistance(): Float {
        return cameraDistance
    }

    override fun getTranslationX(): Float {
        return translationX
    }
}
