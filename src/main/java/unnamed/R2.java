/*
 * Holds the integer resource IDs of an Android app, with one nested class per resource type, so
 * code names a string, layout, drawable, view ID or style by constant rather than by raw number.
 * Every ID constant outside Styleable packs three fields into one int as 0xPPTTEEEE: the package
 * byte 0x7f, a type byte shared by every member of one nested class, and a 16-bit entry index
 * inside that type. Callers hand these constants to the platform's resource, view and menu
 * lookups. The Styleable arrays and their index constants work as a pair: an array names which
 * Attr IDs to read for a custom view, and each index picks one value out of the result. There are
 * no methods, so there is no call order to keep.
 */
package unnamed;

/**
 * This class represents an R class that AAPT tool generates during the project build
 */
public final class R2 {

    /**
     * Array resources use type byte 0x09 and hold just two entries, 0 and 1. The fields are listed
     * alphabetically, not by ID: tags_grouping_options is entry 0 and sync_cancel_options is entry
     * 1. Because these are compile-time constants, Java copies the numbers into every class that
     * reads them. After any value here changes, the callers must be recompiled too.
     */
    public static final class Array2 {
        /**
         * Decodes as package 0x7f, type 0x09, entry 0x0001. This is the second and last array
         * entry.
         */
        public static final int sync_cancel_options=0x7f090001;
        public static final int tags_grouping_options=0x7f090000;
    }
    /**
     * Custom attribute IDs use type byte 0x01 and run without gaps from entry 0x00 to 0x14, 21 IDs
     * in all. Each one appears in exactly one Styleable array. 0x00 to 0x02 belong to
     * ButtonWithCenteredImage, 0x03 to 0x05 to RotationAnimatedImage, 0x06 to 0x0d to
     * SlidingPanel, and 0x0e to 0x14 to CustomSlidingDrawer. Changing an attribute's number here
     * means changing the matching array element too, or the index constants will read the wrong
     * value.
     */
    public static final class Attr {
        /**
         * Entry 0x12 is element 4 of CustomSlidingDrawer, which matches
         * CustomSlidingDrawer_allowSingleTap=4.
         */
        public static final int allowSingleTap=0x7f010012;
        public static final int animateOnClick=0x7f010013;
        /**
         * Entry 0x06 opens the SlidingPanel block and sits at index 0 there, matching
         * SlidingPanel_animationDuration=0.
         */
        public static final int animationDuration=0x7f010006;
        /**
         * Entry 0x10 sits at index 2 of CustomSlidingDrawer. topOffset, one entry later at 0x11,
         * sits at index 3.
         */
        public static final int bottomOffset=0x7f010010;
        /**
         * Entry 0x00 is the lowest attribute ID, so it comes first in ButtonWithCenteredImage.
         */
        public static final int centerImage=0x7f010000;
        public static final int closedHandle=0x7f01000d;
        /**
         * content (0x09, used by SlidingPanel) and drawer_content (0x0f, used by
         * CustomSlidingDrawer) are separate attributes. The same holds for handle/drawer_handle
         * and weight/drawer_weight, so a drawer attribute must not be swapped for its panel twin.
         */
        public static final int content=0x7f010009;
        public static final int drawer_content=0x7f01000f;
        public static final int drawer_handle=0x7f01000e;
        public static final int drawer_weight=0x7f010014;
        /**
         * Entry 0x05 is the last of the three RotationAnimatedImage attributes and sits at index
         * 2.
         */
        public static final int fixedAngleStep=0x7f010005;
        public static final int handle=0x7f010008;
        public static final int image=0x7f010003;
        /**
         * Horizontal shift is entry 0x02 and vertical shift is entry 0x01. This is the reverse of
         * their alphabetical order, and the Styleable indices follow the entry numbers.
         */
        public static final int imageHorizontalShift=0x7f010002;
        public static final int imageVerticalShift=0x7f010001;
        public static final int linearFlying=0x7f01000a;
        public static final int openedHandle=0x7f01000c;
        /**
         * Entry 0x07 is index 1 of SlidingPanel, right after animationDuration.
         */
        public static final int position=0x7f010007;
        public static final int rotationSpeed=0x7f010004;
        public static final int topOffset=0x7f010011;
        public static final int weight=0x7f01000b;
    }
    /**
     * Color resources use type byte 0x05, with 22 entries from 0x00 to 0x15. A constant here is an
     * ID, not a color. It has to go through a lookup such as Resources.getColor to get the packed
     * ARGB value. If the ID itself is passed where a color int is expected, its bits are drawn as
     * a color.
     */
    public static final class Color2 {
        /**
         * The attachment panel colors take entries 0x05 to 0x09 in this order: header up, header
         * center, header down, main, border. So the header colors are numbered top to bottom, not
         * alphabetically.
         */
        public static final int attachment_panel_border=0x7f050009;
        public static final int attachment_panel_header_center=0x7f050006;
        public static final int attachment_panel_header_down=0x7f050007;
        public static final int attachment_panel_header_up=0x7f050005;
        public static final int attachment_panel_main=0x7f050008;
        /**
         * The directories panel colors fill entries 0x0a to 0x11: gradient top and bottom, button
         * top and bottom, button border, button text, then border bottom and border top.
         */
        public static final int directories_panel_border_color_bottom=0x7f050010;
        public static final int directories_panel_border_color_top=0x7f050011;
        public static final int directories_panel_button_border=0x7f05000e;
        public static final int directories_panel_button_bottom=0x7f05000d;
        public static final int directories_panel_button_text=0x7f05000f;
        public static final int directories_panel_button_top=0x7f05000c;
        public static final int directories_panel_gradient_bottom=0x7f05000b;
        public static final int directories_panel_gradient_top=0x7f05000a;
        /**
         * Entry 0x00 is the lowest color ID. The four text_*_color entries follow at 0x01 to 0x04.
         */
        public static final int list_item_text_color=0x7f050000;
        /**
         * The page and section list text colors are entries 0x12 and 0x13. The two search-record
         * colors are entries 0x14 and 0x15.
         */
        public static final int pages_list_page_text_color=0x7f050012;
        public static final int pages_list_section_text_color=0x7f050013;
        public static final int screen_search_record_path_text_color=0x7f050015;
        public static final int screen_search_record_text_color=0x7f050014;
        public static final int text_dark_color=0x7f050002;
        public static final int text_light_color=0x7f050004;
        public static final int text_medium_color=0x7f050003;
        public static final int text_pandemonium_color=0x7f050001;
    }
    /**
     * Dimension resources use type byte 0x07, with 23 entries from 0x00 to 0x16.
     * Resources.getDimension turns an ID into a float pixel size scaled for the current display,
     * and getDimensionPixelSize rounds that size to an int. The constant itself is never a size.
     */
    public static final class Dimen {
        public static final int common_list_child_item_shift=0x7f070004;
        public static final int common_list_expander_margin=0x7f070005;
        /**
         * common_space_size is entry 0x02 and common_space_size_big is entry 0x03. They are two
         * separate entries, so changing one leaves the other as it is.
         */
        public static final int common_space_size=0x7f070002;
        public static final int common_space_size_big=0x7f070003;
        /**
         * The two sync-target dialog title sizes are the highest dimension entries, 0x15 and 0x16.
         */
        public static final int dialog_sync_target_choose_title_elements_size=0x7f070015;
        public static final int dialog_sync_target_choose_title_icon_size=0x7f070016;
        /**
         * The notebooks list item sizes run from entry 0x09 (item height) through 0x0d (text
         * padding). Content height and the left and right paddings sit at 0x0a to 0x0c.
         */
        public static final int notebooks_list_item_content_height=0x7f07000a;
        public static final int notebooks_list_item_content_left_padding=0x7f07000b;
        public static final int notebooks_list_item_content_right_padding=0x7f07000c;
        public static final int notebooks_list_item_height=0x7f070009;
        public static final int notebooks_list_item_text_padding_from_icon=0x7f07000d;
        /**
         * The pages list text sizes go group 0x0e, section 0x0f, page 0x10. This is outer to
         * inner, not the alphabetical order shown.
         */
        public static final int pages_list_group_name_text_size=0x7f07000e;
        public static final int pages_list_page_name_text_size=0x7f070010;
        public static final int pages_list_section_name_text_size=0x7f07000f;
        public static final int screen_dashboard_buttons_icon_port_vertical_shift=0x7f070006;
        public static final int screen_dashboard_buttons_margin=0x7f070001;
        /**
         * The dashboard sizes start the dimension type: button text size at 0x00, button margin at
         * 0x01, and the portrait icon shift later at 0x06.
         */
        public static final int screen_dashboard_buttons_text_size=0x7f070000;
        public static final int screen_directories_list_item_path_size=0x7f070008;
        public static final int screen_directories_list_item_title_size=0x7f070007;
        /**
         * The page attachments panel height is entry 0x11. The search record sizes follow it at
         * 0x12 (text), 0x13 (path text) and 0x14 (item height).
         */
        public static final int screen_page_attachments_panel_height=0x7f070011;
        public static final int screen_search_record_item_height=0x7f070014;
        public static final int screen_search_record_path_text_size=0x7f070013;
        public static final int screen_search_record_text_size=0x7f070012;
    }
    /**
     * Drawable resources use type byte 0x02, with 132 entries from 0x00 to 0x83. In this class the
     * entry numbers rise in the same order as the field names, from anialiased_i_search at 0x00 to
     * tag_list_expander at 0x83. The constants go to lookups such as Resources.getDrawable or
     * setImageResource.
     */
    public static final class Drawable2 {
        public static final int anialiased_i_search=0x7f020000;
        public static final int antialiased_i_recent=0x7f020001;
        public static final int antialiased_i_tags=0x7f020002;
        public static final int attachment_icon=0x7f020003;
        public static final int attachment_icon_small=0x7f020004;
        public static final int attachments_border=0x7f020005;
        public static final int attachments_handle_button=0x7f020006;
        public static final int attachments_list_divider=0x7f020007;
        public static final int attachments_panel_background=0x7f020008;
        public static final int attachments_panel_header_background=0x7f020009;
        public static final int attachments_right_corner=0x7f02000a;
        public static final int b_pages_page=0x7f02000b;
        public static final int background=0x7f02000c;
        /**
         * The default button states are entries 0x0d (normal), 0x0e (pressed) and 0x0f (selected).
         * The small button has only pressed and selected states, at 0x10 and 0x11.
         */
        public static final int btn_default_normal=0x7f02000d;
        public static final int btn_default_pressed=0x7f02000e;
        public static final int btn_default_selected=0x7f02000f;
        public static final int btn_small_pressed=0x7f020010;
        public static final int btn_small_selected=0x7f020011;
        public static final int button_arrow_back=0x7f020012;
        public static final int button_directories_list_header_background=0x7f020013;
        public static final int button_directories_list_header_gradient=0x7f020014;
        public static final int button_highlight_opaque=0x7f020015;
        public static final int button_highlight_small=0x7f020016;
        public static final int button_highlight_small_opaque=0x7f020017;
        public static final int button_highlight_transparent=0x7f020018;
        public static final int check_icon=0x7f020019;
        public static final int dialog_title_separator=0x7f02001a;
        public static final int directories_list_header_background=0x7f02001b;
        public static final int directories_list_header_button_span=0x7f02001c;
        public static final int dropbox_file_icon=0x7f02001d;
        public static final int dropbox_folder_icon=0x7f02001e;
        public static final int dropbox_icon=0x7f02001f;
        public static final int emo_icon_error=0x7f020020;
        public static final int file_icon=0x7f020021;
        public static final int folder_icon=0x7f020022;
        public static final int gradient_search_bar=0x7f020023;
        public static final int gradient_window_title=0x7f020024;
        /**
         * The back arrow has separate enabled and disabled drawables at 0x25 and 0x26. Code that
         * switches between them has to pick the ID itself.
         */
        public static final int i_arrow_back=0x7f020025;
        public static final int i_arrow_back_disabled=0x7f020026;
        public static final int i_attach=0x7f020027;
        public static final int i_attach_collapse=0x7f020028;
        public static final int i_attach_page=0x7f020029;
        public static final int i_edit_sync_list=0x7f02002a;
        public static final int i_locked=0x7f02002b;
        public static final int i_menu_collapse_all=0x7f02002c;
        public static final int i_menu_delete=0x7f02002d;
        public static final int i_menu_delete_selected=0x7f02002e;
        public static final int i_menu_expand_all=0x7f02002f;
        public static final int i_menu_group=0x7f020030;
        public static final int i_menu_select_text=0x7f020031;
        public static final int i_menu_sync=0x7f020032;
        public static final int i_menu_sync_status=0x7f020033;
        public static final int i_notebook=0x7f020034;
        public static final int i_notebooks=0x7f020035;
        /**
         * The sixteen numbered notebook icons are contiguous, so each ID equals 0x7f020035 plus
         * its numeric prefix. For example, 05_purple gives 0x35 + 5 = 0x3a, and 16_silver gives
         * 0x35 + 16 = 0x45.
         */
        public static final int i_notebooks_01_blue=0x7f020036;
        public static final int i_notebooks_02_yellow=0x7f020037;
        public static final int i_notebooks_03_green=0x7f020038;
        public static final int i_notebooks_04_red=0x7f020039;
        public static final int i_notebooks_05_purple=0x7f02003a;
        public static final int i_notebooks_06_cyan=0x7f02003b;
        public static final int i_notebooks_07_orange=0x7f02003c;
        public static final int i_notebooks_08_magenta=0x7f02003d;
        public static final int i_notebooks_09_bluemist=0x7f02003e;
        public static final int i_notebooks_10_purplemist=0x7f02003f;
        public static final int i_notebooks_11_tan=0x7f020040;
        public static final int i_notebooks_12_lemon=0x7f020041;
        public static final int i_notebooks_13_apple=0x7f020042;
        public static final int i_notebooks_14_teal=0x7f020043;
        public static final int i_notebooks_15_redchalk=0x7f020044;
        public static final int i_notebooks_16_silver=0x7f020045;
        /**
         * i_notebooks_48 sits at entry 0x46, straight after the sixteen numbered icons, so it is
         * not part of the plus-prefix pattern. Taking 0x35 + 48 gives 0x65, which is
         * notebooks_list_background_tile.
         */
        public static final int i_notebooks_48=0x7f020046;
        public static final int i_pages_expander_closed=0x7f020047;
        public static final int i_pages_group=0x7f020048;
        public static final int i_pages_section=0x7f020049;
        public static final int i_path_sdcard=0x7f02004a;
        public static final int i_recent=0x7f02004b;
        public static final int i_search=0x7f02004c;
        public static final int i_search_close=0x7f02004d;
        public static final int i_search_next=0x7f02004e;
        public static final int i_search_prev=0x7f02004f;
        public static final int i_skip=0x7f020050;
        public static final int i_sync=0x7f020051;
        public static final int i_tags=0x7f020052;
        public static final int i_toolbar_search=0x7f020053;
        public static final int i_toolbar_settings=0x7f020054;
        public static final int i_toolbar_sync=0x7f020055;
        public static final int i_toolbar_tags=0x7f020056;
        public static final int icon=0x7f020057;
        public static final int list_elements_separator=0x7f020058;
        public static final int list_elements_separator_dark=0x7f020059;
        public static final int list_open_border=0x7f02005a;
        public static final int list_open_button=0x7f02005b;
        public static final int list_open_left_corner=0x7f02005c;
        public static final int list_selector=0x7f02005d;
        public static final int logo=0x7f02005e;
        public static final int menu_back=0x7f02005f;
        public static final int menu_forward=0x7f020060;
        public static final int menu_highlight_disabled=0x7f020061;
        public static final int menu_highlight_pressed=0x7f020062;
        public static final int menu_highlight_selected=0x7f020063;
        public static final int menu_item_highlight=0x7f020064;
        public static final int notebooks_list_background_tile=0x7f020065;
        public static final int screen_dashboard_button_stub_drawable=0x7f020066;
        public static final int screen_main_divider=0x7f020067;
        public static final int screen_main_divider_vertical=0x7f020068;
        public static final int screen_notebook_header_gradient=0x7f020069;
        public static final int screen_tags_header_gradient=0x7f02006a;
        /**
         * The sixteen section drawables are contiguous at 0x6b to 0x7a, so each ID equals
         * 0x7f02006a plus its prefix; 14_teal gives 0x6a + 14 = 0x78. They use the same sixteen
         * color names in the same order as the notebook icons, so prefix n matches across both
         * sets.
         */
        public static final int section_01_blue=0x7f02006b;
        public static final int section_02_yellow=0x7f02006c;
        public static final int section_03_green=0x7f02006d;
        public static final int section_04_red=0x7f02006e;
        public static final int section_05_purple=0x7f02006f;
        public static final int section_06_cyan=0x7f020070;
        public static final int section_07_orange=0x7f020071;
        public static final int section_08_magenta=0x7f020072;
        public static final int section_09_bluemist=0x7f020073;
        public static final int section_10_purplemist=0x7f020074;
        public static final int section_11_tan=0x7f020075;
        public static final int section_12_lemon=0x7f020076;
        public static final int section_13_apple=0x7f020077;
        public static final int section_14_teal=0x7f020078;
        public static final int section_15_redchalk=0x7f020079;
        public static final int section_16_silver=0x7f02007a;
        public static final int skydrive_file_icon=0x7f02007b;
        public static final int skydrive_folder_icon=0x7f02007c;
        public static final int skydrive_icon=0x7f02007d;
        /**
         * spinner is entry 0x7e and spinner_black is entry 0x7f. They are two separate drawables
         * next to each other.
         */
        public static final int spinner=0x7f02007e;
        public static final int spinner_black=0x7f02007f;
        public static final int splash=0x7f020080;
        public static final int tag_gallery=0x7f020081;
        public static final int tag_icon_base=0x7f020082;
        public static final int tag_list_expander=0x7f020083;
    }
    /**
     * View and item IDs use type byte 0x06, with 138 entries from 0x00 to 0x89. They are constant
     * variables, so they can serve as case labels when switching on a view's getId() or a menu
     * item's getItemId(). Each value differs from every other in this class, so no two labels
     * clash.
     */
    public static final class Id {
        public static final int action_bar_button_settings=0x7f06007a;
        public static final int action_bar_button_sync=0x7f06007b;
        public static final int action_bar_button_tags=0x7f060079;
        public static final int address_bar=0x7f06002a;
        public static final int attachments_collapse_button=0x7f06004a;
        public static final int attachments_expand_button=0x7f060043;
        public static final int attachments_header=0x7f060047;
        public static final int attachments_icon=0x7f060046;
        public static final int attachments_info=0x7f060048;
        public static final int attachments_list=0x7f060049;
        public static final int attachments_panel=0x7f060044;
        public static final int attachments_panel_header=0x7f060045;
        /**
         * The four side IDs break alphabetical order: top is 0x00, bottom 0x01, left 0x02 and
         * right 0x03.
         */
        public static final int bottom=0x7f060001;
        public static final int close_search_button=0x7f060050;
        public static final int dashboard_menu_help=0x7f060080;
        public static final int dashboard_menu_show_settings=0x7f06007f;
        public static final int dashboard_menu_sync=0x7f06007e;
        public static final int dashboard_menu_sync_status=0x7f06007d;
        public static final int dashboard_title_bar=0x7f060024;
        public static final int date=0x7f060066;
        /**
         * The sync-target close button is entry 0x05, just after the four side IDs. tag_item is at
         * 0x04.
         */
        public static final int dialog_sync_target_close_button=0x7f060005;
        public static final int directories_to_sync_with_list=0x7f060057;
        public static final int directory_list=0x7f06002b;
        public static final int edit_sync_list_button=0x7f060056;
        public static final int error_indicator=0x7f06002d;
        public static final int extension=0x7f060054;
        public static final int file_name=0x7f060030;
        public static final int find_next_button=0x7f060051;
        public static final int find_prev_button=0x7f060052;
        public static final int form_pages_header=0x7f060033;
        public static final int found_label=0x7f06004e;
        public static final int found_occurences_count=0x7f06004f;
        public static final int group_name=0x7f060063;
        /**
         * The help dialog buttons take entries 0x06 to 0x0a in this order: overview, quick-start
         * entry qsg, support, privacy policy, terms of service.
         */
        public static final int help_dialog_button_overview=0x7f060006;
        public static final int help_dialog_button_privacy_policy=0x7f060009;
        public static final int help_dialog_button_qsg=0x7f060007;
        public static final int help_dialog_button_support=0x7f060008;
        public static final int help_dialog_button_terms_of_service=0x7f06000a;
        public static final int icon=0x7f06002f;
        public static final int item_icon=0x7f06006c;
        public static final int item_path=0x7f06006e;
        public static final int item_title=0x7f06006d;
        public static final int left=0x7f060002;
        public static final int main_container=0x7f060040;
        public static final int menu_clear_directories_list=0x7f060081;
        public static final int menu_delete=0x7f060082;
        public static final int menu_drop_all_data=0x7f060088;
        public static final int name=0x7f060053;
        public static final int no_items_label=0x7f06005f;
        public static final int notebook_icon=0x7f06003b;
        /**
         * The notebook list item fields go image 0x17, name 0x18, section count 0x19, page count
         * 0x1a, then last modified date 0x1b.
         */
        public static final int notebook_image_id=0x7f060017;
        public static final int notebook_last_modified_date_id=0x7f06001b;
        public static final int notebook_list_touch_input_blocker=0x7f060035;
        public static final int notebook_name_id=0x7f060018;
        public static final int notebook_page_count_id=0x7f06001a;
        public static final int notebook_section_count_id=0x7f060019;
        public static final int notebooks_list=0x7f060038;
        public static final int notebooks_list_header_icon=0x7f060014;
        public static final int notebooks_list_header_notebooks_count=0x7f060015;
        public static final int nothing_found_label=0x7f060069;
        public static final int page_name=0x7f060065;
        public static final int pages_list=0x7f060034;
        public static final int pages_list_element_collapse=0x7f060021;
        public static final int pages_list_element_counts=0x7f060020;
        /**
         * The pages list element IDs run 0x1c to 0x22: icon, name, the one_note_2007 mark,
         * protected-section indicator, counts, collapse, then separator.
         */
        public static final int pages_list_element_icon=0x7f06001c;
        public static final int pages_list_element_name=0x7f06001d;
        public static final int pages_list_element_separator=0x7f060022;
        public static final int pages_list_one_note_2007_mark=0x7f06001e;
        public static final int pages_list_protected_section_indicator=0x7f06001f;
        public static final int panelHandle=0x7f060037;
        public static final int panelHandleBorderCorner=0x7f06003a;
        public static final int panelHandleOpenButton=0x7f060039;
        public static final int path_element=0x7f060023;
        public static final int path_icon=0x7f060059;
        public static final int path_presentation=0x7f06005a;
        public static final int paths_list_item_directory_path=0x7f06005c;
        public static final int paths_list_item_notebook_name=0x7f06005b;
        public static final int progress_bar=0x7f06006a;
        /**
         * The progress dialog IDs fill 0x0b to 0x13: title, skip button, message, progress bar,
         * numeric widgets group, counts, percents, close button, then the errors-report button.
         */
        public static final int progress_dialog_buttons_skip=0x7f06000c;
        public static final int progress_dialog_close_dialog=0x7f060012;
        public static final int progress_dialog_message=0x7f06000d;
        public static final int progress_dialog_numeric_progress_widgets_group=0x7f06000f;
        public static final int progress_dialog_progress_bar=0x7f06000e;
        public static final int progress_dialog_progress_counts=0x7f060010;
        public static final int progress_dialog_progress_percents=0x7f060011;
        public static final int progress_dialog_show_errors_report=0x7f060013;
        public static final int progress_dialog_title=0x7f06000b;
        public static final int progress_indicator=0x7f06002c;
        public static final int query_label=0x7f06004c;
        public static final int recent_list=0x7f060060;
        public static final int recent_pages_group_expander_indicator=0x7f060064;
        public static final int recent_pages_list_touch_input_blocker=0x7f060061;
        public static final int right=0x7f060003;
        /**
         * The dashboard buttons are entries 0x25 (notebooks), 0x26 (tags), 0x27 (search) and 0x28
         * (recent). Their entry order is not the alphabetical order listed here.
         */
        public static final int screen_dashboard_button_notebooks=0x7f060025;
        public static final int screen_dashboard_button_recent=0x7f060028;
        public static final int screen_dashboard_button_search=0x7f060027;
        public static final int screen_dashboard_button_tags=0x7f060026;
        public static final int screen_notebook_header_name=0x7f06003d;
        public static final int screen_notebook_header_pages_count=0x7f06003f;
        public static final int screen_notebook_header_rightBorder=0x7f06003c;
        public static final int screen_notebook_header_sections_count=0x7f06003e;
        /**
         * Expand-all is entry 0x83 and collapse-all is 0x84. The page menu IDs that follow go back
         * 0x85, text selection 0x86, next 0x87.
         */
        public static final int screen_notebook_menu_collapse_all=0x7f060084;
        public static final int screen_notebook_menu_expand_all=0x7f060083;
        public static final int screen_page_menu_back=0x7f060085;
        public static final int screen_page_menu_next=0x7f060087;
        public static final int screen_page_menu_text_selection=0x7f060086;
        public static final int screen_recent_header_icon=0x7f06005d;
        public static final int screen_recent_pages_count=0x7f06005e;
        public static final int screen_search_found_items_count=0x7f060068;
        public static final int screen_search_header_icon=0x7f060067;
        public static final int screen_tags_header_icon=0x7f06006f;
        public static final int screen_tags_tags_count=0x7f060070;
        public static final int search_label=0x7f060071;
        public static final int search_panel=0x7f06004b;
        public static final int search_query=0x7f06004d;
        public static final int search_results_list=0x7f06006b;
        public static final int select_button=0x7f060032;
        public static final int selectedChildren=0x7f060031;
        public static final int selector=0x7f060058;
        public static final int separator=0x7f060016;
        public static final int show_error_button=0x7f06002e;
        public static final int size=0x7f060055;
        public static final int tag_icon=0x7f060076;
        public static final int tag_item=0x7f060004;
        public static final int tag_list=0x7f060072;
        public static final int tag_text=0x7f060077;
        public static final int tags_group_expander_indicator=0x7f060074;
        public static final int tags_group_icon=0x7f060062;
        public static final int tags_list_item_content_container=0x7f060075;
        public static final int tags_list_touch_input_blocker=0x7f060073;
        /**
         * Entry 0x89 is the highest ID in this type. menu_drop_all_data comes just below it at
         * 0x88.
         */
        public static final int tags_menu_group_by=0x7f060089;
        public static final int title_bar_logo=0x7f060078;
        public static final int title_bar_progress_indicator=0x7f06007c;
        public static final int top=0x7f060000;
        public static final int topPanel=0x7f060036;
        public static final int up_button=0x7f060029;
        public static final int web_view=0x7f060041;
        public static final int web_view_touch_input_blocker=0x7f060042;
    }
    /**
     * Layout resources use type byte 0x03, with 32 entries from 0x00 to 0x1f, in the same order as
     * the field names. A constant goes to setContentView or LayoutInflater.inflate, and the
     * inflated views are then found by Id constants.
     */
    public static final class Layout {
        public static final int dialog_help=0x7f030000;
        public static final int dialog_progress=0x7f030001;
        public static final int list_elements_separator=0x7f030002;
        public static final int list_elements_separator_dark=0x7f030003;
        public static final int list_group_expansion_indicator=0x7f030004;
        public static final int notebooks_list_header=0x7f030005;
        public static final int notebooks_list_item=0x7f030006;
        public static final int pages_list_group=0x7f030007;
        public static final int pages_list_item=0x7f030008;
        public static final int pages_list_one_note_2007_warning=0x7f030009;
        public static final int path_bar_item=0x7f03000a;
        public static final int screen_dashboard=0x7f03000b;
        public static final int screen_directories_selection=0x7f03000c;
        public static final int screen_directories_selection_item=0x7f03000d;
        public static final int screen_notebook=0x7f03000e;
        public static final int screen_notebook_header=0x7f03000f;
        /**
         * The page screen layout is entry 0x10. Its attachment row layout comes right after it at
         * 0x11.
         */
        public static final int screen_page=0x7f030010;
        public static final int screen_page_attachments_item=0x7f030011;
        public static final int screen_paths_list=0x7f030012;
        public static final int screen_paths_list_item=0x7f030013;
        public static final int screen_recent_pages=0x7f030014;
        public static final int screen_recent_pages_group=0x7f030015;
        public static final int screen_recent_pages_list_item=0x7f030016;
        public static final int screen_search=0x7f030017;
        public static final int screen_search_result_list_group=0x7f030018;
        public static final int screen_search_result_list_page=0x7f030019;
        public static final int screen_splash=0x7f03001a;
        public static final int screen_tags=0x7f03001b;
        public static final int screen_tags_list_group=0x7f03001c;
        public static final int screen_tags_list_item=0x7f03001d;
        public static final int title_action_bar=0x7f03001e;
        public static final int title_simple=0x7f03001f;
    }
    /**
     * Menu resources use type byte 0x0b, with six entries from 0x00 to 0x05, one per screen menu.
     * They are passed to MenuInflater.inflate. The items a menu holds are then told apart by their
     * Id constants, not by these values.
     */
    public static final class Menu2 {
        public static final int menu_screen_dashboard=0x7f0b0000;
        public static final int menu_screen_directories_list=0x7f0b0001;
        public static final int menu_screen_notebook=0x7f0b0002;
        public static final int menu_screen_page=0x7f0b0003;
        public static final int menu_screen_settings=0x7f0b0004;
        public static final int menu_screen_tags_list=0x7f0b0005;
    }
    /**
     * String resources use type byte 0x08, with 174 entries from 0x00 to 0xad. Inside R2 the
     * simple name String refers to this nested class, not java.lang.String. Any code added within
     * R2 that needs text must write java.lang.String in full. Outside R2 the name only changes
     * meaning when it is qualified as R2.String.
     */
    public static final class String {
        /**
         * Entry 0x05 decodes as package 0x7f, type 0x08, entry 5. Context.getString turns it into
         * the text.
         */
        public static final int application_name=0x7f080005;
        /**
         * The error strings take entries 0x08 to 0x0e. The two interrupted variants are separate
         * entries at 0x0d and 0x0e.
         */
        public static final int error_cant_get_license=0x7f080009;
        public static final int error_interrupted=0x7f08000d;
        public static final int error_interrupted_long=0x7f08000e;
        public static final int error_no_content=0x7f08000c;
        public static final int error_no_internet=0x7f08000b;
        public static final int error_no_license=0x7f080008;
        public static final int error_no_sd_card=0x7f08000a;
        public static final int notebooks_list_header_text=0x7f080007;
        /**
         * The recent-page group titles are numbered in time order: today 0x47, yesterday 0x48,
         * this week 0x49, last week 0x4a.
         */
        public static final int recent_last_week_group_title=0x7f08004a;
        public static final int recent_no_items=0x7f080046;
        public static final int recent_screen_header_title=0x7f080045;
        public static final int recent_this_week_group_title=0x7f080049;
        public static final int recent_today_group_title=0x7f080047;
        public static final int recent_yesterday_group_title=0x7f080048;
        public static final int screen_dashboard_button_notebooks_text=0x7f080014;
        public static final int screen_dashboard_button_recent_text=0x7f080011;
        public static final int screen_dashboard_button_search_text=0x7f080012;
        public static final int screen_dashboard_button_tags_text=0x7f080013;
        public static final int screen_dashboard_help_dialog_button_overview_text=0x7f080019;
        public static final int screen_dashboard_help_dialog_button_privacy_policy_text=0x7f08001c;
        public static final int screen_dashboard_help_dialog_button_qsg_text=0x7f08001a;
        public static final int screen_dashboard_help_dialog_button_support_text=0x7f08001b;
        public static final int screen_dashboard_help_dialog_button_terms_of_service_text=0x7f08001d;
        public static final int screen_dashboard_help_dialog_title=0x7f08001e;
        public static final int screen_dashboard_menu_help_title=0x7f080017;
        public static final int screen_dashboard_menu_show_settings_title=0x7f080015;
        public static final int screen_dashboard_menu_sync_status_title=0x7f080018;
        public static final int screen_dashboard_menu_sync_title=0x7f080016;
        public static final int screen_directories_confirmation_dialog_message=0x7f080026;
        public static final int screen_directories_confirmation_dialog_title=0x7f080025;
        public static final int screen_directories_dropbox_coded_error=0x7f080031;
        public static final int screen_directories_dropbox_coded_error_network=0x7f080032;
        public static final int screen_directories_dropbox_error_desc_infix=0x7f080033;
        public static final int screen_directories_dropbox_error_dp_drop=0x7f08002d;
        public static final int screen_directories_dropbox_error_dp_timeout=0x7f08002c;
        public static final int screen_directories_dropbox_error_failed_to_load_remote=0x7f08002a;
        public static final int screen_directories_dropbox_error_failed_to_open_connection=0x7f08002b;
        public static final int screen_directories_dropbox_error_failed_to_open_local=0x7f080029;
        public static final int screen_directories_dropbox_error_unknown=0x7f08002f;
        public static final int screen_directories_dropbox_internal_error=0x7f08002e;
        public static final int screen_directories_dropbox_op_authentication=0x7f080030;
        public static final int screen_directories_edit_sync_list_button_title=0x7f080021;
        public static final int screen_directories_error_text=0x7f080028;
        public static final int screen_directories_menu_clear_list_title=0x7f080022;
        public static final int screen_directories_menu_delete_items_title=0x7f080024;
        public static final int screen_directories_menu_delete_selected_title=0x7f080023;
        public static final int screen_directories_show_error_details_button_text=0x7f080027;
        public static final int screen_directories_skydrive_authorization_error=0x7f080035;
        public static final int screen_directories_skydrive_can_not_open_host=0x7f080036;
        public static final int screen_directories_skydrive_error_unknown=0x7f080034;
        /**
         * The section password dialog strings are the first three string entries: message 0x00, ok
         * button 0x01, cancel button 0x02.
         */
        public static final int screen_notebook_dialog_ask_section_password_cancel_button=0x7f080002;
        public static final int screen_notebook_dialog_ask_section_password_message=0x7f080000;
        public static final int screen_notebook_dialog_ask_section_password_ok_button=0x7f080001;
        public static final int screen_notebook_menu_collapse_all=0x7f080020;
        public static final int screen_notebook_menu_expand_all=0x7f08001f;
        public static final int screen_notebook_need_resync_message=0x7f080004;
        public static final int screen_notebook_sync_is_in_progress_message=0x7f080003;
        /**
         * The attachment size strings go format 0x40, then the units in rising size: byte 0x41,
         * kilobyte 0x42, megabyte 0x43, gigabyte 0x44.
         */
        public static final int screen_page_attachment_size_byte=0x7f080041;
        public static final int screen_page_attachment_size_format=0x7f080040;
        public static final int screen_page_attachment_size_gigabyte=0x7f080044;
        public static final int screen_page_attachment_size_kilobyte=0x7f080042;
        public static final int screen_page_attachment_size_megabyte=0x7f080043;
        public static final int screen_page_attachments_panel_header=0x7f080037;
        public static final int screen_page_content_no_content=0x7f080038;
        public static final int screen_page_could_not_open_attachment=0x7f08003a;
        public static final int screen_page_could_not_open_link=0x7f080039;
        public static final int screen_page_found_count_label=0x7f08003b;
        public static final int screen_page_menu_next_page=0x7f08003d;
        public static final int screen_page_menu_prev_page=0x7f08003e;
        public static final int screen_page_menu_text_selection=0x7f08003c;
        public static final int screen_page_message_no_page=0x7f08003f;
        /**
         * The settings strings take entries 0x4f to 0x6c. The clear-protected-content title,
         * summary and unmounted message sit together at 0x65 to 0x67.
         */
        public static final int screen_settings_clear_protected_content_sdcard_is_unmounted_message=0x7f080067;
        public static final int screen_settings_clear_protected_content_summary=0x7f080066;
        public static final int screen_settings_clear_protected_content_title=0x7f080065;
        public static final int screen_settings_dropbox_category_title=0x7f080055;
        public static final int screen_settings_dropbox_check_connection_summary=0x7f08006b;
        public static final int screen_settings_dropbox_check_connection_title=0x7f08006a;
        public static final int screen_settings_dropbox_login_summary=0x7f080058;
        public static final int screen_settings_dropbox_login_title=0x7f080057;
        public static final int screen_settings_dropbox_password_summary=0x7f08005a;
        public static final int screen_settings_dropbox_password_title=0x7f080059;
        public static final int screen_settings_hide_qsg_summary=0x7f080062;
        public static final int screen_settings_hide_qsg_title=0x7f080061;
        public static final int screen_settings_main_category_title=0x7f080054;
        public static final int screen_settings_menu_drop_data_title=0x7f08004f;
        public static final int screen_settings_no_credentials_were_provided=0x7f08006c;
        public static final int screen_settings_notebooks_location_summary=0x7f080060;
        public static final int screen_settings_notebooks_location_title=0x7f08005f;
        public static final int screen_settings_pairing_failed=0x7f080052;
        public static final int screen_settings_pairing_is_in_progress=0x7f080053;
        public static final int screen_settings_pin_dialog_ok_button=0x7f080051;
        public static final int screen_settings_pin_dialog_title=0x7f080050;
        public static final int screen_settings_skydrive_category_title=0x7f080056;
        public static final int screen_settings_skydrive_check_connection_summary=0x7f080069;
        public static final int screen_settings_skydrive_check_connection_title=0x7f080068;
        public static final int screen_settings_skydrive_login_summary=0x7f08005c;
        public static final int screen_settings_skydrive_login_title=0x7f08005b;
        public static final int screen_settings_skydrive_password_summary=0x7f08005e;
        public static final int screen_settings_skydrive_password_title=0x7f08005d;
        public static final int screen_settings_sync_source_directory_summary=0x7f080064;
        public static final int screen_settings_sync_source_directory_title=0x7f080063;
        public static final int screen_tags_header_title=0x7f080070;
        public static final int screen_tags_oom_dialog_button_text=0x7f080073;
        public static final int screen_tags_oom_dialog_message=0x7f080072;
        public static final int screen_tags_oom_dialog_title=0x7f080071;
        public static final int search_hint=0x7f08004d;
        public static final int search_nothing_found=0x7f08004b;
        public static final int search_screen_header_title=0x7f08004e;
        public static final int searching_for_label=0x7f08004c;
        /**
         * The sync status strings go started 0x7e, finished 0x7f, finished with issues 0x80, with
         * aborted just before them at 0x7d.
         */
        public static final int sync_aborted=0x7f08007d;
        public static final int sync_cancel_options_dialog_confirm_text=0x7f080082;
        public static final int sync_connection_established=0x7f08006d;
        public static final int sync_connection_result=0x7f08006e;
        public static final int sync_dialog_message=0x7f080081;
        public static final int sync_drop_all_data_confirm_dialog_negative_button_title=0x7f080086;
        public static final int sync_drop_all_data_confirm_dialog_positive_button_title=0x7f080085;
        public static final int sync_drop_all_data_confirm_dialog_title=0x7f080087;
        public static final int sync_dropbox_connecting_to=0x7f080098;
        public static final int sync_dropbox_failed_to_connect=0x7f08006f;
        public static final int sync_dropbox_finishing_loading_content=0x7f08009e;
        public static final int sync_dropbox_loading_attempt=0x7f08009d;
        public static final int sync_dropbox_loading_content=0x7f080099;
        public static final int sync_dropbox_loading_content_description=0x7f08009c;
        public static final int sync_dropbox_service_unavailable=0x7f08009b;
        public static final int sync_dropbox_sync_with_dropbox=0x7f080097;
        public static final int sync_dropbox_validating=0x7f08009a;
        public static final int sync_error_skydrive_bad_xml=0x7f0800ad;
        public static final int sync_error_skydrive_protocol_violation=0x7f0800ab;
        public static final int sync_error_skydrive_server_reported_error=0x7f0800aa;
        public static final int sync_error_skydrive_ssl_exception=0x7f0800ac;
        public static final int sync_error_skydrive_unexpected_io=0x7f0800a8;
        public static final int sync_error_skydrive_unexpected_io_on_download=0x7f0800a7;
        public static final int sync_error_skydrive_unexpected_io_on_upload=0x7f0800a9;
        public static final int sync_error_skydrive_unexpected_io_unknown_host=0x7f0800a6;
        public static final int sync_failed_to_keep_loaded_data=0x7f080083;
        public static final int sync_has_been_finished=0x7f08007f;
        public static final int sync_has_been_finished_with_issues=0x7f080080;
        public static final int sync_has_been_started=0x7f08007e;
        public static final int sync_performing_keep=0x7f080084;
        /**
         * The progress dialog strings fill 0x75 to 0x7c: cancel, ok, failed, finished with errors,
         * success, title, report title, then unknown progress.
         */
        public static final int sync_progress_dialog_button_cancel=0x7f080075;
        public static final int sync_progress_dialog_button_ok=0x7f080076;
        public static final int sync_progress_dialog_failed=0x7f080077;
        public static final int sync_progress_dialog_finished_with_errors=0x7f080078;
        public static final int sync_progress_dialog_report_title=0x7f08007b;
        public static final int sync_progress_dialog_success=0x7f080079;
        public static final int sync_progress_dialog_title=0x7f08007a;
        public static final int sync_progress_dialog_unknown_progress=0x7f08007c;
        /**
         * The local sync progress strings run from 0x88 (skipping file) to 0x96 (no paths
         * warning). The building-index and preparing steps sit at 0x8d to 0x92.
         */
        public static final int sync_sd_failed_to_create_loader=0x7f080094;
        public static final int sync_sd_interrupted_message=0x7f08008b;
        public static final int sync_sd_loading_page_content=0x7f08008a;
        public static final int sync_sd_loading_structure=0x7f080089;
        public static final int sync_sd_progress_building_data_base=0x7f080092;
        public static final int sync_sd_progress_building_existing_index=0x7f08008d;
        public static final int sync_sd_progress_loading_binary_content=0x7f080093;
        public static final int sync_sd_progress_loading_content=0x7f080091;
        public static final int sync_sd_progress_loading_notebooks_structure=0x7f08008f;
        public static final int sync_sd_progress_preparing_buffers=0x7f08008e;
        public static final int sync_sd_progress_preparing_sd_card=0x7f080090;
        public static final int sync_sd_sync_in_progress=0x7f08008c;
        public static final int sync_sd_unknown_exception=0x7f080095;
        public static final int sync_sd_warning_no_paths_to_sync=0x7f080096;
        public static final int sync_skipping_file=0x7f080088;
        public static final int sync_skydrive_connecting_to=0x7f0800a0;
        public static final int sync_skydrive_finishing_loading_content=0x7f0800a5;
        public static final int sync_skydrive_loading_attempt=0x7f0800a4;
        public static final int sync_skydrive_loading_content=0x7f0800a2;
        public static final int sync_skydrive_loading_content_description=0x7f0800a3;
        public static final int sync_skydrive_sync_with_skydrive=0x7f08009f;
        public static final int sync_skydrive_validating=0x7f0800a1;
        public static final int tags_grouping_menu_title=0x7f080074;
        /**
         * This search hint is entry 0x06, far from the other search strings at 0x4b to 0x4e.
         */
        public static final int tags_search_hint=0x7f080006;
        public static final int warning_one_note_2007_page=0x7f08000f;
        public static final int warning_one_note_2007_section=0x7f080010;
    }
    /**
     * Style resources use type byte 0x0a, with 31 entries from 0x00 to 0x1e. They are used as the
     * theme in setTheme or android:theme, or as a default style for views.
     */
    public static final class Style {
        /**
         * ApplicationTheme is entry 0x01 and ApplicationTitleBackground is entry 0x00, so the ID
         * order here is the reverse of the listed order.
         */
        public static final int ApplicationTheme=0x7f0a0001;
        public static final int ApplicationTitleBackground=0x7f0a0000;
        public static final int list_group_title_text_style=0x7f0a0006;
        public static final int notebooks_list_header_text_style=0x7f0a001e;
        public static final int pages_list_group_text_style=0x7f0a001b;
        public static final int pages_list_page_text_style=0x7f0a001d;
        public static final int pages_list_section_text_style=0x7f0a001c;
        public static final int screen_dashboard_button_style=0x7f0a000b;
        public static final int screen_dashboard_buttons_row_style=0x7f0a000c;
        public static final int screen_dashboard_help_dialog_button_style=0x7f0a000a;
        public static final int screen_header_icon_style=0x7f0a0009;
        public static final int screen_header_text_style=0x7f0a0007;
        public static final int screen_header_title_text_style=0x7f0a0008;
        public static final int screen_page_attachments_button_style=0x7f0a000d;
        public static final int screen_page_attachments_item_extension_style=0x7f0a0013;
        public static final int screen_page_attachments_item_name_style=0x7f0a0012;
        public static final int screen_page_attachments_panel_header_style=0x7f0a000e;
        public static final int screen_page_attachments_total_size_style=0x7f0a000f;
        public static final int screen_page_search_panel_info_style=0x7f0a0011;
        public static final int screen_page_search_panel_label_style=0x7f0a0010;
        public static final int screen_recent_pages_date_style=0x7f0a0016;
        public static final int screen_recent_pages_no_items_style=0x7f0a0014;
        public static final int screen_recent_pages_page_title_style=0x7f0a0015;
        public static final int screen_tags_nothing_found_label_style=0x7f0a0019;
        public static final int screen_tags_parent_page_path_style=0x7f0a0018;
        public static final int screen_tags_search_query_style=0x7f0a001a;
        public static final int screen_tags_tag_text_style=0x7f0a0017;
        /**
         * The four button styles fill entries 0x02 to 0x05: big transparent, big opaque, small
         * transparent, small opaque.
         */
        public static final int style_button_big_opaque=0x7f0a0003;
        public static final int style_button_big_transparent=0x7f0a0002;
        public static final int style_button_small_opaque=0x7f0a0005;
        public static final int style_button_small_transparent=0x7f0a0004;
    }
    /**
     * Unlike the other nested classes, this one holds attribute sets, not resource IDs. Each int[]
     * lists Attr IDs in ascending order. Its index constants run from 0 to length minus 1. A
     * custom view passes the array to Context.obtainStyledAttributes and gets a TypedArray. In
     * that TypedArray, position i holds the value for array element i. The view reads values with
     * the matching index and then calls recycle().
     */
    public static final class Styleable {
        /**
         * Elements 0x7f010000, 0x7f010001 and 0x7f010002 are Attr.centerImage,
         * Attr.imageVerticalShift and Attr.imageHorizontalShift, at indices 0, 1 and 2.
         */
        public static final int[] ButtonWithCenteredImage={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int ButtonWithCenteredImage_centerImage=0;
        /**
         * The index constants are listed alphabetically, not by value. imageHorizontalShift is
         * index 2 because its Attr ID 0x7f010002 is the third element. Reading index 1 instead
         * would return the vertical shift.
         */
        public static final int ButtonWithCenteredImage_imageHorizontalShift=2;
        public static final int ButtonWithCenteredImage_imageVerticalShift=1;
        /**
         * Seven elements, Attr entries 0x0e to 0x14 in order, so index k holds 0x7f01000e + k. For
         * example, drawer_weight is index 6, which gives 0x0e + 6 = 0x14.
         */
        public static final int[] CustomSlidingDrawer={
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 
            0x7f010012, 0x7f010013, 0x7f010014
        };
        /**
         * allowSingleTap=4 gives 0x0e + 4 = 0x12, which is Attr.allowSingleTap. animateOnClick=5
         * gives 0x13.
         */
        public static final int CustomSlidingDrawer_allowSingleTap=4;
        public static final int CustomSlidingDrawer_animateOnClick=5;
        public static final int CustomSlidingDrawer_bottomOffset=2;
        /**
         * Index 1 reads drawer_content, not the SlidingPanel content attribute. Each array's
         * indices only apply to the TypedArray built from that same array.
         */
        public static final int CustomSlidingDrawer_drawer_content=1;
        public static final int CustomSlidingDrawer_drawer_handle=0;
        public static final int CustomSlidingDrawer_drawer_weight=6;
        public static final int CustomSlidingDrawer_topOffset=3;
        /**
         * Three elements, Attr entries 0x03 to 0x05, so index k holds 0x7f010003 + k.
         */
        public static final int[] RotationAnimatedImage={
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
         * fixedAngleStep=2 gives 0x03 + 2 = 0x05, which is Attr.fixedAngleStep. rotationSpeed=1
         * gives 0x04.
         */
        public static final int RotationAnimatedImage_fixedAngleStep=2;
        public static final int RotationAnimatedImage_image=0;
        public static final int RotationAnimatedImage_rotationSpeed=1;
        /**
         * Eight elements, Attr entries 0x06 to 0x0d, so index k holds 0x7f010006 + k. The valid
         * indices are 0 through 7.
         */
        public static final int[] SlidingPanel={
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
        };
        public static final int SlidingPanel_animationDuration=0;
        /**
         * closedHandle=7 gives 0x06 + 7 = 0x0d, the last element. openedHandle=6 gives 0x0c.
         */
        public static final int SlidingPanel_closedHandle=7;
        public static final int SlidingPanel_content=3;
        /**
         * handle=2 gives 0x08 and content=3 gives 0x09. These differ from the drawer_handle and
         * drawer_content indices used in CustomSlidingDrawer.
         */
        public static final int SlidingPanel_handle=2;
        public static final int SlidingPanel_linearFlying=4;
        public static final int SlidingPanel_openedHandle=6;
        public static final int SlidingPanel_position=1;
        public static final int SlidingPanel_weight=5;
    }
    /**
     * XML resources use type byte 0x04, with three entries: screen_settings 0x00, searchable 0x01,
     * tags_searchable 0x02. Resources.getXml returns an XmlResourceParser for one of these IDs.
     */
    public static final class Xml2 {
        public static final int screen_settings=0x7f040000;
        /**
         * searchable and tags_searchable are separate entries, 0x01 and 0x02. Changing one search
         * configuration leaves the other unchanged.
         */
        public static final int searchable=0x7f040001;
        public static final int tags_searchable=0x7f040002;
    }
}
