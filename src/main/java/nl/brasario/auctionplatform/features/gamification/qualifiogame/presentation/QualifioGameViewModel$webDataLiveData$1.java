package nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import nl.brasario.auctionplatform.features.gamification.qualifiogame.model.WebData;

/**
 * The block of the game page's web data flow: each collection emits the web data that
 * collectWebData builds for the view model.
 */
final class QualifioGameViewModel$webDataLiveData$1 implements Function2<FlowCollector<? super WebData>, Continuation<? super Unit>, Object> {
    private final QualifioGameViewModel viewModel;

    QualifioGameViewModel$webDataLiveData$1(QualifioGameViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(FlowCollector<? super WebData> collector, Continuation<? super Unit> continuation) {
        return FlowKt.emitAll(collector, QualifioGameWebDataKt.collectWebData(viewModel), continuation);
    }
}
