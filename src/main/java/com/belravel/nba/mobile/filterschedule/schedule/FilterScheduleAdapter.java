/*
 * Builds RecyclerView rows for a schedule list, turning each GameEventCombinedData into a freshly
 * inflated cell placed inside the holder's container. Items whose itemType reads "GAME" use a
 * pre-game layout when type is SCHEDULED and a live/final layout for any other type; every other
 * item uses an event layout. The adapter's myTeam is paired with each game's opponent, and
 * event.is_home decides which side each one fills. The tint from BaseConfig is re-read on every
 * bind and colours button borders, text and the live indicator. Taps open GameStatsTabActivity or
 * FilterEventDetailActivity, or pass a button's URL to YCUrlResolver.
 */
package com.belravel.nba.mobile.filterschedule.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.calendar.FilterEventDetailActivity;
import com.belravel.nba.mobile.calendar.events.CalendarTeam;
import com.belravel.nba.mobile.calendar.events.GameEventCombinedData;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The list is stored by reference, not copied, so getItemCount and onBindViewHolder see the
 * caller's list as it is when they run.
 */
public class FilterScheduleAdapter  extends RecyclerView.Adapter<FilterScheduleAdapter.MyViewHolder>{
    private ArrayList<GameEventCombinedData> eventsList;
    private Context context;
    /**
     * Supplies triCode and name for whichever side event.is_home assigns to it; the opponent fills
     * the other side.
     */
    CalendarTeam myTeam;
    ArrayList<String> idsList;
    /**
     * Compared with event.itemType.toString(); any other value falls through to the event-cell
     * branch.
     */
    private final String TYPE_GAME = "GAME";
    private final String TYPE_EVENT = "EVENT";

    private final String STATE_PREVIEW = "P";
    private final String STATE_CURRENT = "C";
    private final String STATE_FINAL = "F";

    SharedPreferences shared;
    /**
     * Chooses the carousel layouts for the row container and the event cell; game cells use the
     * same layouts either way.
     */
    private boolean mIsCarousel = false;
    /**
     * Overwritten at the start of each bind, so every cell built in that bind uses one colour.
     */
    int modeSwitchTintColor;

    /**
     * The context is used to inflate cells, read resources and start activities directly, so it
     * must be able to start activities.
     */
    public FilterScheduleAdapter(ArrayList<GameEventCombinedData> calendarEventsList,CalendarTeam myTeam,Context context) {
        this.eventsList = calendarEventsList;
        this.context = context;
        this.myTeam = myTeam;
    }

    /**
     * Delegates to the three-argument constructor first, then sets the flag that
     * onCreateViewHolder and the event branch read.
     */
    public FilterScheduleAdapter(ArrayList<GameEventCombinedData> calendarEventsList, CalendarTeam myTeam, Context context, boolean isCarousel) {
        this(calendarEventsList, myTeam, context);
        mIsCarousel = isCarousel;
    }

    /**
     * Keeps only the outer container; all cell content is rebuilt into it on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout containerLayout;
        public MyViewHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.nfl_dal_schedule_container_layout);
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself; the parent
     * is passed only for layout params.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if(mIsCarousel){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_schedule_container_car, parent, false);

        }else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_schedule_container, parent, false);
        }
            return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        View cellLayout ;
        ImageView homeLogo,awayLogo;
        TextView homeName,awayName,awayScore,homeScore,dateText,timeText,infoOne,infoTwo,infoThree;
        LinearLayout buttonContainer, liveIndicator, rootLayout;
        StringBuilder cellContentDescriptionBuilder = new StringBuilder();

        LinearLayout containerLayout = holder.containerLayout;
        // Holders are recycled; without this, a reused holder would show its old cell with the new
        // one appended below it.
        containerLayout.removeAllViews();
        final GameEventCombinedData event = eventsList.get(position);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // configured colour must be a valid colour string.
        modeSwitchTintColor = Color.parseColor(BaseConfig.getAlternateColor());
        Log.w("Mode","Tint color: schedule:" + modeSwitchTintColor);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(event.itemType.toString().equals(TYPE_GAME)){
            // SCHEDULED gets the pre-game layout; every other value of event.type, including FINAL
            // and CURRENT, goes to the default branch.
            switch(event.type){

                case SCHEDULED:
                    // Inflated with a null root, so the root's XML layout params are dropped and
                    // the container decides its size.
                    cellLayout = inflater.inflate(R.layout.filter_schedule_cell_game_pre,null);

                    buttonContainer = (LinearLayout)cellLayout.findViewById(R.id.nfl_dal_schedule_button_container);

                    LinearLayout root =(LinearLayout) cellLayout.findViewById(R.id.nfl_dal_schedule_root);
                    // The listener captures the final event, so a tap opens GameStatsTabActivity
                    // for this row's event.id.
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String id =event.id;
                            Intent intent = new Intent(context, GameStatsTabActivity.class);
                            intent.putExtra("YinzMenuActivity id param", id);
                            context.startActivity(intent);
                         }
                    });


                    awayLogo = (ImageView)cellLayout.findViewById(R.id.nfl_dal_schedule_pre_away_team_logo);
                    homeLogo = (ImageView)cellLayout.findViewById(R.id.nfl_dal_schedule_pre_home_team_logo);
                    homeName = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_pre_home_team_name);
                    awayName = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_pre_away_team_name);
                    dateText = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_pre_game_date_text);
                    timeText = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_pre_game_time_and_tv);

                    // For example, with is_home false, myTeam's logo and name go to the away slots
                    // and the opponent's go to the home slots.
                    if(event.is_home){
                        // Picasso loads the logos asynchronously; the views fill in after the bind
                        // returns.
                        Picasso.get().load(LogoFactory.logoUrl(myTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(homeLogo);
                        Picasso.get().load(LogoFactory.logoUrl(event.opponent.tricode, LogoFactory.BackgroundType.LIGHT)).into(awayLogo);
                        homeName.setText(myTeam.name);
                        awayName.setText(event.opponent.name);
                    }
                    else{
                        Picasso.get().load(LogoFactory.logoUrl(myTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(awayLogo);
                        Picasso.get().load(LogoFactory.logoUrl(event.opponent.tricode, LogoFactory.BackgroundType.LIGHT)).into(homeLogo);
                        awayName.setText(myTeam.name);
                        homeName.setText(event.opponent.name);
                    }
                    dateText.setText(event.dow_month);
                    // With venueDateTimeNumeric "7:30" and tv "TV1" the line reads "7:30 | TV1"; a
                    // null or empty tv adds no separator.
                    String fireTv = (event.tv != null && event.tv.length() > 0) ? " | "+event.tv: "";
                    timeText.setText(event.venueDateTimeNumeric + fireTv);


                   DLog.v("Bucks_schedule","Size is "+ event.buttonsList.size());
                    // Each button's ImageURL decides its style: a non-empty value gives an image
                    // button, an empty one a text button. ImageURL must not be null, since isEmpty
                    // is called on it.
                    for(int i = 0; i < event.buttonsList.size();i++) {
                        final GameEventCombinedData.EventButton eventButton = event.buttonsList.get(i);

                        LayoutInflater buttonInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        LinearLayout buttonContainerLayout = null;
                        ImageView gameButton = null;

                        if(!eventButton.ImageURL.isEmpty())
                        {
                            // Inflated against buttonContainer for its layout params but not
                            // attached; it is added explicitly once configured. The next line
                            // casts its background to GradientDrawable and strokes it 5 px in the
                            // tint colour.
                            buttonContainerLayout = (LinearLayout)buttonInflater.inflate(R.layout.schedule_image_button, buttonContainer, false);
                            gameButton = (ImageView) buttonContainerLayout.findViewById(R.id.schedule_button_image);
                            TextView buttonTitle = (TextView) buttonContainerLayout.findViewById(R.id.schedule_button_title);

                            ((GradientDrawable)buttonContainerLayout.getBackground()).setStroke(5, modeSwitchTintColor);
                            // With a title, the title shows in the tint colour under the bordered
                            // background; without one, the title is hidden and the background
                            // resource is cleared, leaving only the image.
                            if (!TextUtils.isEmpty(eventButton.title)) {
                                buttonTitle.setVisibility(View.VISIBLE);
                                buttonTitle.setText(eventButton.title);
                                buttonTitle.setTextColor(modeSwitchTintColor);
                            } else{
                                buttonTitle.setVisibility(View.GONE);
                                buttonContainerLayout.setBackgroundResource(0);
                            }
                            Picasso.get().load(eventButton.ImageURL).into(gameButton);

                            // Taps resolve the button's ycUrl with PUSH_TOP launch type.
                            buttonContainerLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YCUrlResolver.get().resolveUrl(eventButton.ycUrl, context, URLResolver.LaunchType.PUSH_TOP);
                                }
                            });
                            buttonContainer.addView(buttonContainerLayout);
                        }
                        else
                        {
                            // Text-only button: its background must be a GradientDrawable for the
                            // cast, and it is stroked and tinted the same way as the image
                            // button's frame.
                            TextView gameButton2 = (TextView) buttonInflater.inflate(R.layout.filter_schedule_button, buttonContainer, false);
                            GradientDrawable drawable = (GradientDrawable)gameButton2.getBackground();
                            drawable.setStroke( 5, modeSwitchTintColor );
                            gameButton2.setBackground(drawable);
                            gameButton2.setTextColor(modeSwitchTintColor);
                            gameButton2.setAllCaps(true);
                            gameButton2.setText(eventButton.title);
                            gameButton2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YCUrlResolver.get().resolveUrl(eventButton.ycUrl, context, URLResolver.LaunchType.PUSH_TOP);
                                }
                            });
                            buttonContainer.addView(gameButton2);
                        }
                    }
                    // Added after all buttons are in place, so the cell enters the container fully
                    // built.
                    containerLayout.addView(cellLayout);
                    break;

                default:

                    // Handles every non-SCHEDULED game; the checks below treat FINAL separately
                    // and style any other type as live.
                    cellLayout = inflater.inflate(R.layout.filter_schedule_cell_game_live_or_final,null);
                    buttonContainer = (LinearLayout)cellLayout.findViewById(R.id.nfl_dal_schedule_button_container);
                    rootLayout = cellLayout.findViewById(R.id.nfl_dal_schedule_root);

                    awayLogo = (ImageView)cellLayout.findViewById(R.id.nfl_dal_schedule_post_away_team_logo);
                    homeLogo = (ImageView)cellLayout.findViewById(R.id.nfl_dal_schedule_post_home_team_logo);
                    homeName = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_post_home_team_name);
                    awayName = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_post_away_team_name);
                    awayScore =(TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_post_away_team_score);
                    homeScore = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_post_home_team_score);
                    liveIndicator = (LinearLayout)cellLayout.findViewById(R.id.live_game_indicator);
                    infoOne = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_post_info_one);
                    infoTwo = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_post_info_two);
                    infoThree = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_post_info_three);


                    // Same behaviour as the pre-game cell: a tap opens game stats for this event.
                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id =event.id ;
                            Intent intent = new Intent(context, GameStatsTabActivity.class);
                            intent.putExtra("YinzMenuActivity id param", id);
                            context.startActivity(intent);
                        }
                    });


                    // Scores come straight from the event's away and home fields; only logos and
                    // names follow is_home.
                    awayScore.setText(event.awayScore);
                    homeScore.setText(event.homeScore);

                    if(event.is_home){
                        Picasso.get().load(LogoFactory.logoUrl(myTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(homeLogo);
                        Picasso.get().load(LogoFactory.logoUrl(event.opponent.tricode, LogoFactory.BackgroundType.LIGHT)).into(awayLogo);
                        homeName.setText(myTeam.name);
                        awayName.setText(event.opponent.name);
                    }
                    else{
                        Picasso.get().load(LogoFactory.logoUrl(myTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(awayLogo);
                        Picasso.get().load(LogoFactory.logoUrl(event.opponent.tricode, LogoFactory.BackgroundType.LIGHT)).into(homeLogo);
                        awayName.setText(myTeam.name);
                        homeName.setText(event.opponent.name);
                    }



                    // A final game gets a white background, no live indicator, and info lines
                    // showing the date, "@", and gameState.
                    if(event.type == GameEventCombinedData.Type.FINAL){
                        cellLayout.setBackgroundColor(context.getResources().getColor(com.melrarex.lavasdk.R.color.white));
                        liveIndicator.setVisibility(View.GONE);
                        infoOne.setVisibility(View.VISIBLE);
                        infoOne.setText(event.dow_month);
                        infoTwo.setText("@");
                        infoThree.setText(event.gameState);

                    }
                    else{ // Live game
                        // A live game gets the live background and a tint-coloured indicator, and
                        // infoOne is hidden; the other two lines depend on the app flavour.
                        cellLayout.setBackgroundColor(context.getResources().getColor(R.color.live_schedule_background));
                        liveIndicator.setVisibility(View.VISIBLE);
                        liveIndicator.setBackgroundColor(modeSwitchTintColor);
                        infoOne.setVisibility(View.GONE);

                        // If neither Config flag is set, infoTwo and infoThree keep whatever text
                        // the layout inflates with.
                        if(Config.isNFLApp()) {
                            infoTwo.setText(event.downDistance);
                            infoThree.setText("Ball On : " + event.yardLine);
                        }
                        else if(Config.isNBAApp()) {
                            // For example, quarter "Q3" and clock "4:12" display as "Q3 4:12"; the
                            // third line is hidden.
                            infoTwo.setText(event.quarter + " " + event.clock);
                            infoThree.setVisibility(View.GONE);
                        }
                    }

                    for(int i = 0; i < event.buttonsList.size();i++) {
                        final GameEventCombinedData.EventButton eventButton = event.buttonsList.get(i);
                        LayoutInflater buttonInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        TextView gameButton;

                        // CURRENT buttons are filled with the tint and use white text; buttons on
                        // every other type are outlined in the tint.
                        if(event.type == GameEventCombinedData.Type.CURRENT) {
                            gameButton = (TextView) buttonInflater.inflate(R.layout.filter_schedule_live_state_button, buttonContainer, false);
                            GradientDrawable drawable = (GradientDrawable)gameButton.getBackground();
                            drawable.setColor(modeSwitchTintColor);
                            gameButton.setBackground(drawable);
                            gameButton.setTextColor(Color.WHITE);
                        }
                        else
                        {
                            gameButton = (TextView) buttonInflater.inflate(R.layout.filter_schedule_button, buttonContainer, false);
                            GradientDrawable drawable = (GradientDrawable)gameButton.getBackground();
                            drawable.setStroke( 5, modeSwitchTintColor );
                            gameButton.setBackground(drawable);
                            gameButton.setTextColor(modeSwitchTintColor);
                        }

                        // Both styles share caps, the title and the same ycUrl routing with
                        // PUSH_TOP.
                        gameButton.setAllCaps(true);
                        gameButton.setText(eventButton.title);
                        gameButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrlResolver.get().resolveUrl(eventButton.ycUrl, context, URLResolver.LaunchType.PUSH_TOP);
                            }
                        });
                        buttonContainer.addView(gameButton);
                    }
                    containerLayout.addView(cellLayout);
                    break;
                }
            }

        else
           {
               // Non-game items: the carousel flag picks the event layout variant.
               if(mIsCarousel){
                   cellLayout = inflater.inflate(R.layout.filter_schedule_cell_event_car,null);
               }else {
                   cellLayout = inflater.inflate(R.layout.filter_schedule_cell_event,null);
               }

               buttonContainer = (LinearLayout)cellLayout.findViewById(R.id.nfl_dal_schedule_button_container);

               LinearLayout eventsRootLayout = cellLayout.findViewById(R.id.nfl_dal_event_root);
               ImageView thumbnail = (ImageView)cellLayout.findViewById(R.id.nfl_dal_schedule_event_thumbnail);
               TextView eventDateText = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_event_date_text);
               TextView eventTime = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_event_numeric_time);
               TextView eventTitle = (TextView)cellLayout.findViewById(R.id.nfl_dal_schedule_event_title);

               // A tap builds the intent via FilterEventDetailActivity.createIntent and passes
               // this event's id under the same extra key the game cells use.
               eventsRootLayout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       String id = event.id;
                       Intent intent = FilterEventDetailActivity.createIntent(context);
                       intent.putExtra("YinzMenuActivity id param",event.id);
                       if(idsList == null){
                           idsList = new ArrayList<>();
                       }

                       shared = context.getSharedPreferences("listofeventids", Context.MODE_PRIVATE);
                       context.startActivity(intent);
                   }
               });

               // Falls back to venueDate when dow_month is null or empty; whichever is shown is
               // also appended, plus a space, to the accessibility text.
               if(event.dow_month == null || event.dow_month.isEmpty()) {
                   eventDateText.setText(event.venueDate);
                   cellContentDescriptionBuilder.append(event.venueDate).append(" ");
               }
               else {
                   eventDateText.setText(event.dow_month);
                   cellContentDescriptionBuilder.append(event.dow_month).append(" ");
               }

               // Same fallback for the time: venueTime is used when venueDateTimeNumeric is null
               // or empty.
               if(event.venueDateTimeNumeric == null || event.venueDateTimeNumeric.isEmpty()) {
                   eventTime.setText(event.venueTime);
                   cellContentDescriptionBuilder.append(event.venueTime).append(" ");
               }
               else {
                   eventTime.setText(event.venueDateTimeNumeric);
                   cellContentDescriptionBuilder.append(event.venueDateTimeNumeric).append(" ");
               }

               // The builder now reads date, time and title, e.g. "Sat 5 " + "7:00 PM " + "Fan
               // Day" gives "Sat 5 7:00 PM Fan Day".
               eventTitle.setText(event.title);
               cellContentDescriptionBuilder.append(event.title);
               // The thumbnail is only loaded for a non-empty URL; otherwise it keeps what the
               // layout defines.
               if(event.image_url != null  && !event.image_url.isEmpty() && event.image_url.length() > 0)
                    Picasso.get().load(event.image_url).into(thumbnail);

               // Custom buttons take priority; the tickets button appears only when there are
               // none, and with neither the container is hidden.
               if(event.buttonsList.size()>0) {
                   for(int i = 0; i < event.buttonsList.size();i++) {
                        final GameEventCombinedData.EventButton eventButton = event.buttonsList.get(i);
                        LayoutInflater buttonInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        TextView eventButtonTxtv = (TextView) buttonInflater.inflate(R.layout.filter_schedule_button, buttonContainer, false);
                        GradientDrawable drawable = (GradientDrawable)eventButtonTxtv.getBackground();
                        drawable.setStroke( 5, modeSwitchTintColor );
                        eventButtonTxtv.setBackground(drawable);
                        eventButtonTxtv.setTextColor(modeSwitchTintColor);
                        eventButtonTxtv.setAllCaps(true);
                        eventButtonTxtv.setText(eventButton.title);
                        eventButtonTxtv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrlResolver.get().resolveUrl(eventButton.ycUrl, context, URLResolver.LaunchType.PUSH_TOP);
                            }
                        });
                        // Prefix the cell description with this button's accessibility title
                        String buttonAccTitle = context.getString(R.string.acc_title_for, eventButton.title);
                        // The builder is complete before this loop, so every button's description
                        // ends with the full date, time and title of the cell.
                        eventButtonTxtv.setContentDescription(buttonAccTitle + cellContentDescriptionBuilder.toString());
                        buttonContainer.addView(eventButtonTxtv);
                   }
               }
               else if(event.has_tickets_link){
                   // Made visible explicitly before the single tickets button is added.
                   buttonContainer.setVisibility(View.VISIBLE);
                   LayoutInflater buttonInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                   TextView tickets = (TextView) buttonInflater.inflate(R.layout.filter_schedule_button, buttonContainer, false);
                   GradientDrawable drawable = (GradientDrawable)tickets.getBackground();
                   drawable.setStroke( 5, modeSwitchTintColor );
                   tickets.setBackground(drawable);
                   tickets.setTextColor(modeSwitchTintColor);
                   // The label comes from tickets_label and, unlike the other buttons, is not set
                   // to all caps.
                   tickets.setText(event.tickets_label);
                   tickets.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // Only resolves when tickets_url is non-empty, and uses the
                           // two-argument resolveUrl without a launch type; tickets_url must not
                           // be null.
                           if(!event.tickets_url.isEmpty()){
                               YCUrlResolver.get().resolveUrl(event.tickets_url, context);
                           }
                       }
                   });

                   buttonContainer.addView(tickets);
               }
               else
               {
                    // INVISIBLE rather than GONE, so the container still takes up its space and
                    // the cell keeps its height.
                    buttonContainer.setVisibility(View.INVISIBLE);
               }
               containerLayout.addView(cellLayout);
           }

    }

    /**
     * Reads the size of the shared list each time it is called.
     */
    @Override
    public int getItemCount() {
        return eventsList.size();
    }
}
