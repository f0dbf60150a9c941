package com.bratavan;

public final class R {
    private R() {}

    public static final class color {
        public static int accent_pink = 2131034139;
        public static int accent_teal = 2131034140;
        public static int background_card = 2131034143;
        public static int background_dark = 2131034144;
        public static int background_dark_card = 2131034145;
        public static int background_dark_secondary = 2131034146;
        public static int background_light = 2131034149;
        public static int background_primary = 2131034152;
        public static int background_secondary = 2131034153;
        public static int black = 2131034154;
        public static int blood_red_dark = 2131034155;
        public static int blood_red_light = 2131034156;
        public static int blood_red_primary = 2131034157;
        public static int blood_type_a = 2131034158;
        public static int blood_type_ab = 2131034159;
        public static int blood_type_b = 2131034160;
        public static int blood_type_o = 2131034161;
        public static int bottom_nav_color = 2131034162;
        public static int error_red = 2131034236;
        public static int gradient_end = 2131034239;
        public static int gradient_start = 2131034240;
        public static int info_blue = 2131034243;
        public static int success_green = 2131035085;
        public static int text_hint = 2131035092;
        public static int text_primary = 2131035093;
        public static int text_secondary = 2131035094;
        public static int text_white = 2131035095;
        public static int transparent = 2131035098;
        public static int urgency_critical = 2131035099;
        public static int urgency_normal = 2131035100;
        public static int urgency_urgent = 2131035101;
        public static int warning_orange = 2131035102;
        public static int white = 2131035103;

        private color() {}
    }

    public static final class drawable {
        public static int bg_badge = 2131165306;
        public static int bg_card = 2131165307;
        public static int bg_circle_red = 2131165308;
        public static int bg_gradient = 2131165309;
        public static int bg_input = 2131165310;
        public static int btn_primary = 2131165315;
        public static int ic_add = 2131165346;
        public static int ic_chat = 2131165354;
        public static int ic_donors = 2131165357;
        public static int ic_home = 2131165360;
        public static int ic_launcher_background = 2131165362;
        public static int ic_launcher_foreground = 2131165363;
        public static int ic_profile = 2131165372;

        private drawable() {}
    }

    public static final class id {
        public static int bottom_navigation = 2131230823;
        public static int btnBack = 2131230833;
        public static int btnCall = 2131230834;
        public static int btnChat = 2131230835;
        public static int btnCreatePost = 2131230836;
        public static int btnEdit = 2131230837;
        public static int btnEditProfile = 2131230838;
        public static int btnEmergency = 2131230839;
        public static int btnLogin = 2131230840;
        public static int btnLogout = 2131230841;
        public static int btnSearch = 2131230842;
        public static int btnSend = 2131230843;
        public static int btnSubmit = 2131230844;
        public static int btnSubmitRequest = 2131230845;
        public static int cardDonorStatus = 2131230850;
        public static int cardFilters = 2131230851;
        public static int cardLastDonation = 2131230852;
        public static int cardWelcome = 2131230853;
        public static int emptyState = 2131230928;
        public static int etAge = 2131230935;
        public static int etCity = 2131230936;
        public static int etContactPhone = 2131230937;
        public static int etEmail = 2131230938;
        public static int etFullName = 2131230939;
        public static int etHospitalName = 2131230940;
        public static int etLocationFilter = 2131230941;
        public static int etMessage = 2131230942;
        public static int etNotes = 2131230943;
        public static int etPassword = 2131230944;
        public static int etPatientName = 2131230945;
        public static int etPhone = 2131230946;
        public static int etState = 2131230947;
        public static int etUnitsNeeded = 2131230948;
        public static int fragment_container = 2131230966;
        public static int header = 2131230978;
        public static int home_content = 2131230985;
        public static int inputLayout = 2131231000;
        public static int ivAvatar = 2131231006;
        public static int main = 2131231021;
        public static int main_content = 2131231022;
        public static int navigation_chat = 2131231089;
        public static int navigation_donors = 2131231090;
        public static int navigation_home = 2131231092;
        public static int navigation_profile = 2131231094;
        public static int rvChats = 2131231159;
        public static int rvDonors = 2131231160;
        public static int rvMessages = 2131231161;
        public static int rvRequests = 2131231162;
        public static int scrollView = 2131231171;
        public static int spinnerBloodType = 2131231203;
        public static int spinnerBloodTypeFilter = 2131231204;
        public static int spinnerUrgency = 2131231205;
        public static int switchAvailability = 2131231228;
        public static int tabLayout = 2131231229;
        public static int toolbar = 2131231267;
        public static int toolbarSubtitle = 2131231268;
        public static int toolbarTitle = 2131231269;
        public static int tvActiveRequests = 2131231285;
        public static int tvAge = 2131231286;
        public static int tvAvailability = 2131231287;
        public static int tvAvailabilityStatus = 2131231288;
        public static int tvBloodTypeBadge = 2131231289;
        public static int tvDonorAge = 2131231290;
        public static int tvDonorLocation = 2131231291;
        public static int tvDonorName = 2131231292;
        public static int tvEmail = 2131231293;
        public static int tvEmptyState = 2131231294;
        public static int tvLastDonation = 2131231295;
        public static int tvLastMessage = 2131231296;
        public static int tvLifesSaved = 2131231297;
        public static int tvLivesSaved = 2131231298;
        public static int tvLocation = 2131231299;
        public static int tvMessage = 2131231300;
        public static int tvName = 2131231301;
        public static int tvNotes = 2131231302;
        public static int tvPatientName = 2131231303;
        public static int tvPhone = 2131231304;
        public static int tvProfileBloodType = 2131231305;
        public static int tvProfileName = 2131231306;
        public static int tvRegister = 2131231307;
        public static int tvRequestDate = 2131231308;
        public static int tvRequestDetails = 2131231309;
        public static int tvResultsCount = 2131231310;
        public static int tvSkip = 2131231311;
        public static int tvTime = 2131231312;
        public static int tvTotalDonations = 2131231313;
        public static int tvTotalDonors = 2131231314;
        public static int tvUnitsNeeded = 2131231315;
        public static int tvUrgency = 2131231316;
        public static int tvUserInfo = 2131231317;
        public static int tvUserName = 2131231318;
        public static int tvWelcomeMessage = 2131231319;

        private id() {}
    }

    public static final class layout {
        public static int activity_auth = 2131427356;
        public static int activity_chat = 2131427357;
        public static int activity_chat_detail = 2131427358;
        public static int activity_main = 2131427359;
        public static int activity_profile = 2131427360;
        public static int activity_register = 2131427361;
        public static int activity_request_blood = 2131427362;
        public static int activity_search_donors = 2131427363;
        public static int item_blood_request = 2131427384;
        public static int item_chat_summary = 2131427385;
        public static int item_donor = 2131427386;
        public static int item_message_received = 2131427387;
        public static int item_message_sent = 2131427388;
        public static int toolbar_main = 2131427452;

        private layout() {}
    }

    public static final class menu {
        public static int bottom_navigation_menu = 2131558400;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {}
    }

    public static final class string {
        public static int about_description = 2131820571;
        public static int about_importance = 2131820572;
        public static int about_importance_text = 2131820573;
        public static int about_title = 2131820574;
        public static int about_us = 2131820575;
        public static int add_donation = 2131820576;
        public static int additional_notes = 2131820577;
        public static int age = 2131820578;
        public static int age_label = 2131820579;
        public static int app_name = 2131820581;
        public static int available = 2131820583;
        public static int blood_a_negative = 2131820584;
        public static int blood_a_positive = 2131820585;
        public static int blood_ab_negative = 2131820586;
        public static int blood_ab_positive = 2131820587;
        public static int blood_b_negative = 2131820588;
        public static int blood_b_positive = 2131820589;
        public static int blood_o_negative = 2131820590;
        public static int blood_o_positive = 2131820591;
        public static int blood_type_label = 2131820592;
        public static int call_donor = 2131820598;
        public static int cancel = 2131820606;
        public static int chat_title = 2131820610;
        public static int city = 2131820611;
        public static int contact_label = 2131820631;
        public static int contact_phone = 2131820632;
        public static int critical = 2131820634;
        public static int delete_account = 2131820635;
        public static int donation_date = 2131820636;
        public static int donation_history = 2131820637;
        public static int donors_found = 2131820638;
        public static int edit_profile = 2131820639;
        public static int email_address = 2131820640;
        public static int email_donor = 2131820641;
        public static int error = 2131820642;
        public static int filter_by_blood_type = 2131820651;
        public static int filter_by_location = 2131820652;
        public static int find_donors = 2131820653;
        public static int full_name = 2131820654;
        public static int gcm_defaultSenderId = 2131820655;
        public static int google_api_key = 2131820656;
        public static int google_app_id = 2131820657;
        public static int google_crash_reporting_api_key = 2131820658;
        public static int google_storage_bucket = 2131820659;
        public static int history_title = 2131820661;
        public static int hospital_name = 2131820662;
        public static int last_donation = 2131820665;
        public static int loading = 2131820666;
        public static int location_label = 2131820667;
        public static int logout = 2131820668;
        public static int my_profile = 2131820774;
        public static int no = 2131820777;
        public static int no_data_available = 2131820778;
        public static int no_donations_yet = 2131820779;
        public static int no_donors_found = 2131820780;
        public static int normal = 2131820781;
        public static int not_available = 2131820782;
        public static int ok = 2131820783;
        public static int patient_name = 2131820789;
        public static int phone_number = 2131820790;
        public static int profile_title = 2131820791;
        public static int project_id = 2131820792;
        public static int register_as_donor = 2131820793;
        public static int register_title = 2131820794;
        public static int registration_error = 2131820795;
        public static int registration_success = 2131820796;
        public static int request_blood = 2131820797;
        public static int request_blood_title = 2131820798;
        public static int request_submitted = 2131820799;
        public static int required_blood_type = 2131820800;
        public static int retry = 2131820801;
        public static int save = 2131820802;
        public static int search = 2131820803;
        public static int search_donors_title = 2131820804;
        public static int select_blood_type = 2131820809;
        public static int state = 2131820812;
        public static int submit_registration = 2131820814;
        public static int submit_request = 2131820815;
        public static int tagline = 2131820816;
        public static int total_donations = 2131820817;
        public static int units_needed = 2131820818;
        public static int urgency_level = 2131820819;
        public static int urgent = 2131820820;
        public static int welcome_message = 2131820821;
        public static int yes = 2131820822;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_BrataVan = 2131886168;
        public static int Theme_BrataVan = 2131886694;
        public static int ToolbarStyle = 2131886898;
        public static int ToolbarTitle = 2131886899;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {}
    }
}
