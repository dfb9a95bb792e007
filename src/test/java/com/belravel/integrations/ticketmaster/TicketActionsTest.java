package com.belravel.integrations.ticketmaster;

import static com.belravel.integrations.ticketmaster.TicketmasterLaunchersTest.EVENT;
import static com.belravel.integrations.ticketmaster.TicketmasterLaunchersTest.TICKETS;
import static com.belravel.integrations.ticketmaster.TicketmasterLaunchersTest.next;
import static com.belravel.integrations.ticketmaster.TicketmasterLaunchersTest.openEvent;
import static com.belravel.integrations.ticketmaster.TicketmasterLaunchersTest.showing;
import static com.belravel.integrations.ticketmaster.TicketmasterLaunchersTest.signInFromTheTicketsLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.dranotix.tickets.R;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import stubs.authsdk.SignInServer;

/** The ticket actions as the app's tickets link reaches them, against the start's stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TicketActionsTest extends ContentServerTest {

    private static final String TICKET = "{\"ticket_id\":\"T1\",\"event_id\":\"E1\",\"ticket_source\":\"archtics\",\"section_label\":\"101\","
            + "\"row_label\":\"A\",\"seat_label\":\"1\",\"order_id\":\"O1\",\"render_status\":\"AVAILABLE\","
            + "\"delivery\":{\"segment_type\":\"BARCODE\",\"barcode\":\"123456789012345\"}}";
    private SignInServer signIn;

    @Before
    public void startSignIn() throws IOException {
        signIn = TicketmasterLaunchersTest.startSignInServer();
    }

    @After
    public void stopSignIn() {
        signIn.close();
        System.clearProperty(SignInServer.SERVER_SETTING);
    }

    /** Signs in from the tickets link and opens the member's events screen. */
    private Activity events() {
        signInFromTheTicketsLink(signIn);
        return AppStart.start(TICKETS);
    }

    private static String event(String id, String name) {
        return EVENT.replace("E1", id).replace("H1", "H" + id).replace("Harbor Lights Tour", name);
    }

    private static String ticket(String id, String more) {
        return TICKET.replace("T1", id).replace("\"seat_label\":\"1\"", "\"seat_label\":\"" + id.substring(1) + "\"")
                .replace("\"render_status\"", (more == null ? "" : more + ",") + "\"render_status\"");
    }

    /** The view of the tickets pager's page that shows the given ticket. */
    private static View page(Activity event, String ticketId) {
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) event).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (!fragment.isAdded()) continue;
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
            Bundle arguments = fragment.getArguments();
            Object ticket = arguments == null ? null : arguments.getSerializable("ticket_info_object_key");
            if (ticket instanceof TmxEventTicketsResponseBody.EventTicket && fragment.getView() != null
                    && ticketId.equals(((TmxEventTicketsResponseBody.EventTicket) ticket).getMTicketId())) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page shows " + ticketId);
    }

    /**
     * VIEW BARCODE of a plain ticket that the pager sorts before a printable one (which the server gives first) opens the
     * barcode screen on that ticket, not the printable ticket's PDF; Back from it, paged there to the second ticket, leaves
     * the tickets pager on that ticket.
     */
    @Test
    public void backFromTheBarcodeShowsItsLastTicket() throws Exception {
        tickets.addEvents(event("E5", "Barcode Night")).addTickets("E5", ("[" + ticket("T1", "\"delivery_service_type\":\"PRINTER\"")
                .replace("\"101\"", "\"102\"").replace("\"barcode\":", "\"barcode_url\":\"http://localhost/T1.pdf\",\"barcode\":") + ","
                + ticket("T2", null) + "]").replace("E1", "E5"));
        Activity event = openEvent(events(), "Barcode Night");
        ViewPager pager = event.findViewById(R.id.tickets_vp_event_tickets);
        page(event, "T2").findViewById(R.id.tickets_view_barcode_id).performClick();
        AppStart.settle();
        Intent started = shadowOf(event).peekNextStartedActivity();
        Activity barcode = next(event);
        assertEquals(TmxTicketAccessPagerView.class, barcode.getClass());
        assertEquals(0, ((ViewPager) barcode.findViewById(R.id.tickets_vp_event_tickets_barcode)).getCurrentItem());
        ((ViewPager) barcode.findViewById(R.id.tickets_vp_event_tickets_barcode)).setCurrentItem(1);
        AppStart.settle();
        barcode.onBackPressed();
        shadowOf(event).receiveResult(started, shadowOf(barcode).getResultCode(), shadowOf(barcode).getResultIntent());
        AppStart.settle();
        assertEquals(1, pager.getCurrentItem());
    }

    /** The Past tab lists the member's past events as soon as it is first shown. */
    @Test
    public void pastTabListsThePastEvents() {
        tickets.addEvents(event("E2", "Winter Classic").replace("{", "{\"past_event\":true,"));
        Activity screen = events();
        assertTrue(showing(screen, "Winter Classic").isEmpty());
        ((View) showing(screen, "Past").get(0).getParent()).performClick();
        assertFalse(showing(screen, "Winter Classic").isEmpty());
    }

    /**
     * A listed ticket's Edit listing and a sent ticket's Cancel transfer are enabled; cancelling the
     * listing at the stand-in leaves the ticket no longer listed on the reloaded screen, and cancelling the transfer
     * from its ticket leaves it no longer waiting for the recipient.
     */
    @Test
    public void listingIsCancelledFromItsTicket() throws Exception {
        tickets.addEvents(EVENT).addTickets("E1", "[" + ticket("T1", "\"posting_id\":\"P1\",\"posting_status\":\"POSTED\"") + ","
                + ticket("T2", "\"transfer_id\":\"X1\",\"transfer_status\":\"TRANSFER PENDING\"") + "]");
        tickets.addPostings("E1", "{\"posting_id\":\"P1\",\"event_id\":\"E1\",\"status\":\"POSTED\"}");
        Activity event = openEvent(events(), "Harbor Lights Tour");
        ViewPager pager = event.findViewById(R.id.tickets_vp_event_tickets);
        pager.setCurrentItem(1);
        AppStart.settle();
        assertTrue(event.findViewById(R.id.tickets_btn_edit_posting).isEnabled());
        assertTrue(event.findViewById(R.id.tickets_btn_cancel_transfer).isEnabled());

        event.findViewById(R.id.tickets_btn_cancel_posting).performClick();
        AppStart.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 10 && !showing(event, "Listed").isEmpty(); i++) {
            AppStart.settle();
        }
        assertTrue(tickets.requests.toString(), tickets.requests.stream().anyMatch(r -> r.contains("/postings/P1.json")));
        assertTrue(showing(event, "Listed").isEmpty());

        assertFalse(showing(event, "Waiting for recipient").isEmpty());
        page(event, "T2").findViewById(R.id.tickets_btn_cancel_transfer).performClick();
        AppStart.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tickets_btn_okay).performClick();
        for (int i = 0; i < 10 && !showing(event, "Waiting for recipient").isEmpty(); i++) {
            AppStart.settle();
        }
        assertTrue(showing(event, "Waiting for recipient").isEmpty());
    }

    /** The Experiences button shows the experiences sheet. */
    @Test
    public void experiencesButtonShowsItsSheet() throws Exception {
        tickets.addEvents(event("E6", "Experience Night")).addTickets("E6", ticket("T1", null).replace("E1", "E6"));
        Activity event = openEvent(events(), "Experience Night");
        event.findViewById(R.id.tickets_btn_experience).performClick();
        AppStart.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        assertTrue(sheet.findViewById(R.id.tickets_experience_action_upgrade_tickets) != null);
    }

    /**
     * Send tickets on an event that assigns opens the assign sheet; the member keeps one seat, picks another to
     * assign (it stays in the list, selected, with the contact choice), assigns it to a guest, changes the guest's name and
     * email in the prefilled form and cancels that assign, each at the stand-in; the recent contacts then hold the changed
     * contact in place of the guest's.
     */
    @Test
    public void seatIsAssignedToAGuestChangedAndCancelled() throws Exception {
        AssignSenderViewModel model = assignSheet("E7", "Assign Night", "T1", "T2");
        List<Ticket> seats = model.getViewState().getValue().getStep2().getTickets();
        model.onEvent(new AssignSenderEvents.OnOwner.SelectTicket.Click(seats.get(0)));
        model.onEvent(new AssignSenderEvents.OnOwner.TicketSelected.Confirm(seats.get(0), Collections.emptyList()));
        for (int i = 0; i < 10 && model.getViewState().getValue().getStep3() == null; i++) {
            AppStart.settle();
        }
        model.onEvent(new AssignSenderEvents.OnAssignee.SelectTicket.Assign(seats.get(1)));
        AppStart.settle();
        AssignSenderState.Step3.AssigneeSelection selection = model.getViewState().getValue().getStep3().getAssigneeSelection();
        assertEquals(seats.get(1), selection.getTickets().get(0).getTicket());
        assertTrue(selection.getTickets().get(0).isSelected());
        assertTrue(selection.getSelectContact() != null);

        Contact guest = new Contact("Bo", "Ray", "bo@example.com", Contact.Type.MAIL, number -> number, (number, country) -> number);
        model.onEvent(new AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(guest));
        for (int i = 0; i < 10 && tickets.assigns.size() < 2; i++) {
            AppStart.settle();
        }
        assertEquals("bo@example.com", tickets.assigns.get("A2").getAsJsonObject("recipient").get("email").getAsString());

        model.onEvent(new AssignSenderEvents.OnAssignee.Confirmed.Edit(guest));
        model.onEvent(new AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit(guest));
        AppStart.settle();
        AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail form = (AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail)
                model.getViewState().getValue().getStep3().getAssigneeSelection().getSelectContact().getSource();
        assertEquals(guest, form.getDefaultContact());
        Contact changed = new Contact("Al", "Ray", "al@example.com", Contact.Type.MAIL, number -> number, (number, country) -> number);
        model.onEvent(new AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(changed));
        for (int i = 0; i < 10 && model.getViewState().getValue().getStep3().getAssigneeSelection() != null; i++) {
            AppStart.settle();
        }
        assertEquals("al@example.com", tickets.assigns.get("A2").getAsJsonObject("recipient").get("email").getAsString());
        assertEquals(changed, model.getViewState().getValue().getStep3().getConfirmed().getTickets().get(0).getAssignee().getContact());
        model.onEvent(new AssignSenderEvents.OnAssignee.Confirmed.Delete(changed, seats.get(1)));
        for (int i = 0; i < 10 && tickets.assigns.containsKey("A2"); i++) {
            AppStart.settle();
        }
        assertFalse(tickets.assigns.containsKey("A2"));
        model.onEvent(new AssignSenderEvents.OnAssignee.SelectTicket.Assign(seats.get(1)));
        AppStart.settle();
        List<Contact> recent = model.getViewState().getValue().getStep3().getAssigneeSelection().getSelectContact().getRecentContacts();
        assertTrue(recent.contains(changed) && !recent.contains(guest));
    }

    /**
     * Send tickets on an event with an assign under way (a seat the member keeps, two seats of a guest) opens it to
     * be edited, the guest holding both seats; changing the guest's contact first asks whether all the guest's seats go to
     * the new contact ("Reassign tickets?"); Send all sends the change with both seats to the stand-in.
     */
    @Test
    public void guestWithTwoSeatsIsChangedForBoth() throws Exception {
        String guestSeat = "\"assign_status\":\"NOT AVAILABLE\",\"assign\":{\"id\":\"P2\",\"status\":\"PENDING\",\"assignType\":\"OTHER\","
                + "\"expiration_date_time\":\"\",\"dependent\":false,\"recipient\":{\"first_name\":\"Bo\",\"last_name\":\"Ray\",\"email\":\"bo@example.com\"}}";
        AssignSenderViewModel model = sendTickets("E9", "Pair Night", "[" + ticket("T1", guestSeat.replace("P2", "A1").replace("OTHER", "SELF").replace("bo@", "fan@"))
                + "," + ticket("T2", guestSeat) + "," + ticket("T3", guestSeat.replace("false", "true")) + "]");
        tickets.assigns.put("P2", new JsonObject());
        Contact guest = new Contact("Bo", "Ray", "bo@example.com", Contact.Type.MAIL, number -> number, (number, country) -> number);
        AssignSenderState.Step3.Confirmed.Assignee shown = model.getViewState().getValue().getStep3().getConfirmed().getTickets().get(0).getAssignee();
        assertEquals(guest, shown.getContact());
        assertEquals("T2 T3", shown.getSelectedTicket().getId() + " " + shown.getDependantTickets().get(0).getId());
        model.onEvent(new AssignSenderEvents.OnAssignee.Confirmed.Edit(guest));
        Contact changed = new Contact("Al", "Ray", "al@example.com", Contact.Type.MAIL, number -> number, (number, country) -> number);
        model.onEvent(new AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(changed));
        AppStart.settle();
        AssignSenderState.Step3.AssigneeSelection.ContactSelected selected =
                model.getViewState().getValue().getStep3().getAssigneeSelection().getContactSelected();
        assertEquals(guest, selected.getShowConfirmContactEditDialog().getPreviousContact());
        assertEquals(changed, selected.getShowConfirmContactEditDialog().getUpdatedContact());
        assertEquals(0, tickets.assigns.get("P2").size());

        model.onEvent(new AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact(
                changed, selected.getPreselectedTickets(), false));
        for (int i = 0; i < 10 && tickets.assigns.get("P2").size() == 0; i++) {
            AppStart.settle();
        }
        JsonObject sent = tickets.assigns.remove("P2");
        assertEquals("al@example.com", sent.getAsJsonObject("recipient").get("email").getAsString());
        assertEquals("[{\"ticketId\":\"T2\",\"add\":false},{\"ticketId\":\"T3\",\"add\":true,\"status\":\"assigned\"}]",
                sent.get("tickets").toString());
    }

    /** Opens the assign sheet from Send tickets on an event that assigns, with these seats, and says the member attends. */
    private AssignSenderViewModel assignSheet(String eventId, String name, String... seats) throws Exception {
        StringBuilder list = new StringBuilder();
        for (String seat : seats) {
            list.append(list.length() == 0 ? "[" : ",").append(ticket(seat, "\"assign_status\":\"AVAILABLE\""));
        }
        AssignSenderViewModel model = sendTickets(eventId, name, list + "]");
        model.onEvent(AssignSenderEvents.OnAttending.Yes.INSTANCE);
        AppStart.settle();
        return model;
    }

    /** Opens the assign sheet from Send tickets on an event that assigns, with these tickets (of event E1 in the JSON). */
    private AssignSenderViewModel sendTickets(String eventId, String name, String eventTickets) throws Exception {
        tickets.addEvents(event(eventId, name).replace("{", "{\"assign_enabled\":true,")).addTickets(eventId, eventTickets.replace("E1", eventId));
        Activity screen = events();
        AppStart.settle();
        // The stand-in keeps the events of the class's tests in their order: this one is the list's last row.
        RecyclerView rows = screen.findViewById(R.id.tickets_rv_event_list);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Activity event = openEvent(screen, name);
        event.findViewById(R.id.tickets_btn_send_tickets).performClick();
        AppStart.settle();
        Activity sheet = next(event);
        Field delegate = sheet.getClass().getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        return (AssignSenderViewModel) ((Lazy<?>) delegate.get(sheet)).getValue();
    }

    /**
     * With transfer on in the client configuration, a transfer invite to the member shows as a row above the events;
     * its Accept answers the invite at the stand-in, the row shows it accepted, and the invite's event is then among the member's events.
     */
    @Test
    public void transferInviteIsAcceptedFromTheEventsList() throws Exception {
        // A device's HttpURLConnection sends PATCH, the JVM's refuses it: let it through as a device would.
        Field methods = HttpURLConnection.class.getDeclaredField("methods");
        methods.setAccessible(true);
        List<String> known = Arrays.asList((String[]) methods.get(null));
        if (!known.contains("PATCH")) known.set(known.indexOf("TRACE"), "PATCH");
        signIn.setConfiguration("team-host-key", TicketmasterLaunchersTest.CONFIGURATION.replace("}", ",\"isTransferEnabled\":\"true\"}"));
        tickets.addEvents(EVENT);
        tickets.invites.put("I8", JsonParser.parseString("{\"id\":\"I8\",\"status\":\"PENDING\",\"source\":\"archtics\",\"orderId\":\"O8\","
                + "\"showTransferInviteDetails\":true,\"note\":\"Enjoy\",\"events\":[{\"id\":\"E8\",\"hostEventId\":\"H8\"}],"
                + "\"sender\":{\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"email\":\"ann@example.com\",\"memberType\":\"archtics\"},"
                + "\"event\":{\"event_id\":\"E8\",\"name\":\"Invite Night\",\"ticket_count\":2,\"venue\":{\"name\":\"Arena\"}}}").getAsJsonObject());
        Activity screen = events();
        assertFalse(showing(screen, "Ann Lee sent you tickets").isEmpty());

        screen.findViewById(R.id.tickets_transfer_inapp_accept_button).performClick();
        for (int i = 0; i < 10 && showing(screen, "Tickets accepted").isEmpty(); i++) {
            AppStart.settle();
        }
        assertEquals("accepted", tickets.invites.get("I8").get("status").getAsString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tickets_transfer_inapp_banner_accepted).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tickets_transfer_inapp_group).getVisibility());
        assertFalse(showing(AppStart.start(TICKETS), "Invite Night").isEmpty());
    }

    /** A sign-in server that refuses the configuration: the tickets link shows the configuration error, whose button closes it. */
    @Test
    public void failedSignInConfigurationShowsTheError() throws IOException {
        try (SignInServer refusing = new SignInServer(0)) {
            System.setProperty(SignInServer.SERVER_SETTING, refusing.url());
            Activity launcher = AppStart.start(TICKETS);
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue(error != null && error.isShowing());
            error.findViewById(android.R.id.button1).performClick();
            AppStart.settle();
            assertTrue(launcher.isFinishing());
        }
    }
}
