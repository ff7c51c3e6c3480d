/*
 * Fragment-level Hilt component that holds the app component and the activity component it was
 * created under. It implements Hilt's FragmentComponent together with a long list of per-screen
 * component and injector interfaces, so Hilt code can cast this one object to any of them. Its
 * constructor takes an activity-retained component as well, but keeps only the app and feature
 * components.
 */
package app.di;

/**
 * One object answers every screen interface listed here. Adding a screen means adding its
 * interface to this list.
 */
public final class ScreenComponent implements dagger.hilt.android.components.FragmentComponent, injection.RoutingFragmentInjector, components.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, account.AccountComponent, section.SectionComponent, Ae.AuctionDetailComponent, Ae.AuctionComponent, Ae.SingleAuctionDetailComponent, bids.BidsComponent, segment.SegmentComponent, categories.CategoriesComponent, unit.UnitComponent, Ue.CategoryPickerComponent, part.PartComponent, part.PartDetailComponent, piece.PieceComponent, area.AreaComponent, zone.ZoneComponent, block.BlockComponent, panel.PanelComponent, app.navigation.ForcedUpdateComponent, pane.PaneComponent, gallery.GalleryComponent, achievement.PageComponent, badges.BadgesComponent, card.CardComponent, observers.ScorecardComponent, If.FrameComponent, stage.StageComponent, step.StepComponent, Rf.InboxComponent, flow.FlowComponent, Xf.RouteComponent, Zf.PathComponent, node.NodeComponent, slot.SlotComponent, hg.ItemComponent, app.navigation.orders.OrderDetailsComponent, app.login.LoginComponent, og.MaintenanceComponent, auctionsmap.AuctionsMapComponent, tile.TileComponent, layer.LayerComponent, Dg.NotificationPromoComponent, orderlineinfo.OrderLineInfoComponent, sector.SectorComponent, orders.OrdersComponent, Sg.SpotComponent, track.TrackComponent, lane.LaneComponent, lane.LaneDetailComponent, login.PhoneVerifyComponent, corner.CornerComponent, profile.ProfileComponent, addressui.AddressComponent, contactinfo.ContactInfoComponent, contactinfo.ContactInfoDetailComponent, editpassword.EditPasswordComponent, newsletter.NewsletterComponent, notification.NotificationComponent2, personalinfo.PersonalInfoComponent, recent.RecentComponent, yh.TestScreenRecentEpComponent, Ah.DisplayComponent, Bh.ContentComponent, app.registration.RegistrationComponent, Gh.SurfaceComponent, search.SearchComponent2, board.BoardComponent, host.HostFragmentComponent, customep.TestScreenCustomEpComponent, Wh.FragmentSideComponent, Yh.ShelfComponent, Zh.DeskComponent, container.ContainerComponent {

    // Activity-level component, through which activity-scoped state is reached.
    public final FeatureComponent featureComponent;

    // App-level component, through which app-wide providers are read.
    public final AppComponent appModule;

    public ScreenComponent(AppComponent module, ProviderModule providerModule, FeatureComponent component) {
        this.appModule = module;
        this.featureComponent = component;
    }
}
