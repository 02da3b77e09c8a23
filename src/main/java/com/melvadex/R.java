package com.melvadex;

public final class R {
  private R() {}

  public static final class array {
    public static int si_com_google_android_gms_fonts_certs = 2130903040;

    public static int si_com_google_android_gms_fonts_certs_dev = 2130903041;

    public static int si_com_google_android_gms_fonts_certs_prod = 2130903042;

    private array() {}
  }

  public static final class color {
    public static int si_color_accent = 2131101028;

    public static int si_color_background_dark = 2131101029;

    public static int si_color_background_light = 2131101030;

    public static int si_color_background_lightest = 2131101031;

    public static int si_color_background_main = 2131101032;

    public static int si_color_error = 2131101033;

    public static int si_color_material_background = 2131101034;

    public static int si_color_material_error = 2131101035;

    public static int si_color_material_error_container = 2131101036;

    public static int si_color_material_inverse_on_surface = 2131101037;

    public static int si_color_material_inverse_primary = 2131101038;

    public static int si_color_material_inverse_surface = 2131101039;

    public static int si_color_material_on_background = 2131101040;

    public static int si_color_material_on_error = 2131101041;

    public static int si_color_material_on_error_container = 2131101042;

    public static int si_color_material_on_primary = 2131101043;

    public static int si_color_material_on_primary_container = 2131101044;

    public static int si_color_material_on_secondary = 2131101045;

    public static int si_color_material_on_secondary_container = 2131101046;

    public static int si_color_material_on_surface = 2131101047;

    public static int si_color_material_on_surface_variant = 2131101048;

    public static int si_color_material_on_tertiary = 2131101049;

    public static int si_color_material_on_tertiary_container = 2131101050;

    public static int si_color_material_outline = 2131101051;

    public static int si_color_material_outline_variant = 2131101052;

    public static int si_color_material_primary = 2131101053;

    public static int si_color_material_primary_container = 2131101054;

    public static int si_color_material_scrim = 2131101055;

    public static int si_color_material_secondary = 2131101056;

    public static int si_color_material_secondary_container = 2131101057;

    public static int si_color_material_surface = 2131101058;

    public static int si_color_material_surface_tint = 2131101059;

    public static int si_color_material_surface_variant = 2131101060;

    public static int si_color_material_tertiary = 2131101061;

    public static int si_color_material_tertiary_container = 2131101062;

    public static int si_color_on_dark = 2131101063;

    public static int si_color_on_light = 2131101064;

    public static int si_color_success = 2131101065;

    private color() {}
  }

  public static final class drawable {
    public static int si_bvn_mode_email = 2131231409;

    public static int si_bvn_mode_sms = 2131231410;

    public static int si_camera_capture = 2131231411;

    public static int si_consent_contact_information = 2131231412;

    public static int si_consent_denied = 2131231413;

    public static int si_consent_document_information = 2131231414;

    public static int si_consent_personal_information = 2131231415;

    public static int si_doc_v_back_hero = 2131231416;

    public static int si_doc_v_front_hero = 2131231417;

    public static int si_doc_v_processing_hero = 2131231418;

    public static int si_error_enclosed_x = 2131231419;

    public static int si_face_outline = 2131231420;

    public static int si_face_outline_v = 2131231421;

    public static int si_logo_with_text = 2131231422;

    public static int si_photo_capture_instruction_clear_image = 2131231423;

    public static int si_photo_capture_instruction_good_light = 2131231424;

    public static int si_photo_capture_instruction_remove_obstructions = 2131231425;

    public static int si_processing_error = 2131231426;

    public static int si_processing_success = 2131231427;

    public static int si_selfie_failed = 2131231428;

    public static int si_selfie_success = 2131231429;

    public static int si_smart_selfie_instructions_hero = 2131231430;

    public static int si_smart_selfie_processing_hero = 2131231431;

    public static int si_tf_face_search = 2131231432;

    public static int si_tf_light_flash = 2131231433;

    private drawable() {}
  }

  public static final class raw {
    public static int si_anim_device_orientation = 2131820592;

    public static int si_anim_face = 2131820593;

    public static int si_anim_instruction_screen = 2131820594;

    public static int si_anim_light = 2131820595;

    public static int si_anim_positioning = 2131820596;

    private raw() {}
  }

  public static final class string {
    public static int si_agent_mode = 2131887063;

    public static int si_allow = 2131887064;

    public static int si_attribution_powered_by = 2131887065;

    public static int si_biometric_kyc_processing_error_subtitle = 2131887066;

    public static int si_biometric_kyc_processing_success_subtitle = 2131887067;

    public static int si_biometric_kyc_processing_success_title = 2131887068;

    public static int si_biometric_kyc_processing_title = 2131887069;

    public static int si_biometric_kyc_product_name = 2131887070;

    public static int si_bvn_acronym = 2131887071;

    public static int si_bvn_email_verification = 2131887072;

    public static int si_bvn_enter_bvn_number = 2131887073;

    public static int si_bvn_enter_bvn_number_limit = 2131887074;

    public static int si_bvn_enter_id_bank_verification = 2131887075;

    public static int si_bvn_enter_id_wrong_bvn = 2131887076;

    public static int si_bvn_nibss = 2131887077;

    public static int si_bvn_nibss_partner = 2131887078;

    public static int si_bvn_product_name = 2131887079;

    public static int si_bvn_select_contact_method = 2131887080;

    public static int si_bvn_sms_verification = 2131887081;

    public static int si_bvn_verification = 2131887082;

    public static int si_bvn_verification_didnt_receive_otp = 2131887083;

    public static int si_bvn_verification_didnt_receive_otp_at = 2131887084;

    public static int si_bvn_verification_different_contact_method = 2131887085;

    public static int si_bvn_verification_enter_otp = 2131887086;

    public static int si_bvn_verification_invalid_otp = 2131887087;

    public static int si_bvn_verification_otp_acronym = 2131887088;

    public static int si_camera_permission_rationale = 2131887089;

    public static int si_cancel = 2131887090;

    public static int si_cd_agent_mode_enabled = 2131887091;

    public static int si_cd_logo = 2131887092;

    public static int si_cd_selfie_capture_instructions = 2131887093;

    public static int si_company_name = 2131887094;

    public static int si_consent_cancel_verification = 2131887095;

    public static int si_consent_consent_denied = 2131887096;

    public static int si_consent_consent_denied_description = 2131887097;

    public static int si_consent_consent_denied_title = 2131887098;

    public static int si_consent_go_back = 2131887099;

    public static int si_consent_info_one_description = 2131887100;

    public static int si_consent_info_one_title = 2131887101;

    public static int si_consent_info_three_description = 2131887102;

    public static int si_consent_info_three_title = 2131887103;

    public static int si_consent_info_two_description = 2131887104;

    public static int si_consent_info_two_title = 2131887105;

    public static int si_consent_privacy_policy = 2131887106;

    public static int si_consent_privacy_policy_description = 2131887107;

    public static int si_consent_sub_title = 2131887108;

    public static int si_consent_title = 2131887109;

    public static int si_continue = 2131887110;

    public static int si_country_name_ghana = 2131887111;

    public static int si_country_name_kenya = 2131887112;

    public static int si_country_name_nigeria = 2131887113;

    public static int si_country_name_south_africa = 2131887114;

    public static int si_country_name_uganda = 2131887115;

    public static int si_doc_v_capture_directive_capturing = 2131887116;

    public static int si_doc_v_capture_directive_default = 2131887117;

    public static int si_doc_v_capture_directive_ensure_well_lit = 2131887118;

    public static int si_doc_v_capture_directive_focusing = 2131887119;

    public static int si_doc_v_capture_error_subtitle = 2131887120;

    public static int si_doc_v_capture_instructions_back_title = 2131887121;

    public static int si_doc_v_capture_instructions_front_title = 2131887122;

    public static int si_doc_v_confirmation_dialog_confirm_button = 2131887123;

    public static int si_doc_v_confirmation_dialog_retake_button = 2131887124;

    public static int si_doc_v_confirmation_dialog_subtitle = 2131887125;

    public static int si_doc_v_confirmation_dialog_title = 2131887126;

    public static int si_doc_v_instruction_back_subtitle = 2131887127;

    public static int si_doc_v_instruction_back_title = 2131887128;

    public static int si_doc_v_instruction_ready_button = 2131887129;

    public static int si_doc_v_instruction_skip_back_id = 2131887130;

    public static int si_doc_v_instruction_title = 2131887131;

    public static int si_doc_v_instruction_upload_button = 2131887132;

    public static int si_doc_v_processing_error_title = 2131887133;

    public static int si_doc_v_processing_subtitle = 2131887134;

    public static int si_doc_v_processing_success_subtitle = 2131887135;

    public static int si_doc_v_processing_success_title = 2131887136;

    public static int si_doc_v_processing_title = 2131887137;

    public static int si_doc_v_product_name = 2131887138;

    public static int si_doc_v_validation_image_too_small = 2131887139;

    public static int si_enhanced_docv_product_name = 2131887140;

    public static int si_error_message_2201 = 2131887141;

    public static int si_error_message_2203 = 2131887142;

    public static int si_error_message_2204 = 2131887143;

    public static int si_error_message_2205 = 2131887144;

    public static int si_error_message_2207 = 2131887145;

    public static int si_error_message_2208 = 2131887146;

    public static int si_error_message_2209 = 2131887147;

    public static int si_error_message_2210 = 2131887148;

    public static int si_error_message_2211 = 2131887149;

    public static int si_error_message_2212 = 2131887150;

    public static int si_error_message_2213 = 2131887151;

    public static int si_error_message_2214 = 2131887152;

    public static int si_error_message_2215 = 2131887153;

    public static int si_error_message_2216 = 2131887154;

    public static int si_error_message_2220 = 2131887155;

    public static int si_error_message_2221 = 2131887156;

    public static int si_error_message_2301 = 2131887157;

    public static int si_error_message_2314 = 2131887158;

    public static int si_error_message_2401 = 2131887159;

    public static int si_error_message_2405 = 2131887160;

    public static int si_error_message_2413 = 2131887161;

    public static int si_error_message_2414 = 2131887162;

    public static int si_id_field_name_bank_code = 2131887163;

    public static int si_id_field_name_dob = 2131887164;

    public static int si_id_field_name_first_name = 2131887165;

    public static int si_id_field_name_id_number = 2131887166;

    public static int si_id_field_name_last_name = 2131887167;

    public static int si_id_type_name_alien_card = 2131887168;

    public static int si_id_type_name_bank_account = 2131887169;

    public static int si_id_type_name_bvn = 2131887170;

    public static int si_id_type_name_drivers_license = 2131887171;

    public static int si_id_type_name_national_id = 2131887172;

    public static int si_id_type_name_national_id_no_photo = 2131887173;

    public static int si_id_type_name_new_voter_id = 2131887174;

    public static int si_id_type_name_nin_slip = 2131887175;

    public static int si_id_type_name_nin_v2 = 2131887176;

    public static int si_id_type_name_passport = 2131887177;

    public static int si_id_type_name_phone_number = 2131887178;

    public static int si_id_type_name_ssnit = 2131887179;

    public static int si_id_type_name_v_nin = 2131887180;

    public static int si_id_type_name_voter_id = 2131887181;

    public static int si_no_internet = 2131887182;

    public static int si_offline_message = 2131887183;

    public static int si_photo_capture_instruction_clear_image_subtitle = 2131887184;

    public static int si_photo_capture_instruction_clear_image_title = 2131887185;

    public static int si_photo_capture_instruction_good_light_subtitle = 2131887186;

    public static int si_photo_capture_instruction_good_light_title = 2131887187;

    public static int si_photo_capture_instruction_remove_obstructions_subtitle = 2131887188;

    public static int si_photo_capture_instruction_remove_obstructions_title = 2131887189;

    public static int si_processing_error_subtitle = 2131887190;

    public static int si_smart_selfie_authentication_enhanced_product_name = 2131887191;

    public static int si_smart_selfie_authentication_product_name = 2131887192;

    public static int si_smart_selfie_confirmation_dialog_confirm_button = 2131887193;

    public static int si_smart_selfie_confirmation_dialog_retake_button = 2131887194;

    public static int si_smart_selfie_confirmation_dialog_subtitle = 2131887195;

    public static int si_smart_selfie_confirmation_dialog_title = 2131887196;

    public static int si_smart_selfie_directive_capturing = 2131887197;

    public static int si_smart_selfie_directive_face_too_close = 2131887198;

    public static int si_smart_selfie_directive_face_too_far = 2131887199;

    public static int si_smart_selfie_directive_multiple_faces = 2131887200;

    public static int si_smart_selfie_directive_smile = 2131887201;

    public static int si_smart_selfie_directive_unable_to_detect_face = 2131887202;

    public static int si_smart_selfie_enhanced_auth_product_name = 2131887203;

    public static int si_smart_selfie_enhanced_directive_ensure_device_upright = 2131887204;

    public static int si_smart_selfie_enhanced_directive_ensure_entire_face_visible = 2131887205;

    public static int si_smart_selfie_enhanced_directive_ensure_one_face = 2131887206;

    public static int si_smart_selfie_enhanced_directive_hold_still = 2131887207;

    public static int si_smart_selfie_enhanced_directive_keep_looking = 2131887208;

    public static int si_smart_selfie_enhanced_directive_look_left = 2131887209;

    public static int si_smart_selfie_enhanced_directive_look_right = 2131887210;

    public static int si_smart_selfie_enhanced_directive_look_up = 2131887211;

    public static int si_smart_selfie_enhanced_directive_move_back = 2131887212;

    public static int si_smart_selfie_enhanced_directive_move_closer = 2131887213;

    public static int si_smart_selfie_enhanced_directive_need_more_light = 2131887214;

    public static int si_smart_selfie_enhanced_directive_place_entire_head_in_frame = 2131887215;

    public static int si_smart_selfie_enhanced_directive_poor_image_quality = 2131887216;

    public static int si_smart_selfie_enhanced_directive_smile = 2131887217;

    public static int si_smart_selfie_enhanced_enroll_product_name = 2131887218;

    public static int si_smart_selfie_enhanced_get_started = 2131887219;

    public static int si_smart_selfie_enhanced_instructions = 2131887220;

    public static int si_smart_selfie_enhanced_submission_failed = 2131887221;

    public static int si_smart_selfie_enhanced_submission_successful = 2131887222;

    public static int si_smart_selfie_enhanced_submitting = 2131887223;

    public static int si_smart_selfie_enrollment_enhanced_product_name = 2131887224;

    public static int si_smart_selfie_enrollment_product_name = 2131887225;

    public static int si_smart_selfie_instruction_ready_button = 2131887226;

    public static int si_smart_selfie_instruction_title = 2131887227;

    public static int si_smart_selfie_instructions = 2131887228;

    public static int si_smart_selfie_processing_close_button = 2131887229;

    public static int si_smart_selfie_processing_error_title = 2131887230;

    public static int si_smart_selfie_processing_retry_button = 2131887231;

    public static int si_smart_selfie_processing_subtitle = 2131887232;

    public static int si_smart_selfie_processing_success_subtitle = 2131887233;

    public static int si_smart_selfie_processing_success_title = 2131887234;

    public static int si_smart_selfie_processing_title = 2131887235;

    public static int si_verify_identity_instruction_subtitle = 2131887236;

    private string() {}
  }
}
