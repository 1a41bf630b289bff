/*
 * Maps layouts to their binding classes and back, using three lookups. getLayoutId turns a view
 * tag such as "layout/item_rank_0" into a layout resource id. getDataBinder turns a layout id and
 * an inflated view into the matching binding by calling that class's static bind.
 * convertBrIdToString turns a numeric binding-variable id into its name. None of the lookups
 * changes any state, so they can be called in any order, and a miss yields 0 for layout ids and
 * null for bindings and names.
 */
package android.databinding;

import android.view.View;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.databinding.AddressEditBinding;
import com.gallania.amazing.databinding.ItemInviteBinding;
import com.gallania.amazing.databinding.ItemMyWawaBinding;
import com.gallania.amazing.databinding.ItemOrderBinding;
import com.gallania.amazing.databinding.ItemOrderGroupBinding;
import com.gallania.amazing.databinding.ItemOrderGroupFooterBinding;
import com.gallania.amazing.databinding.ItemRankBinding;
import com.gallania.amazing.databinding.ItemRecoveryBinding;
import com.gallania.amazing.databinding.ItemReviewBinding;
import com.gallania.amazing.databinding.ItemWawaBinding;
import com.gallania.amazing.databinding.LoginActivityBinding;
import com.gallania.amazing.databinding.PersonalActivityBinding;
import com.gallania.amazing.databinding.PhoneActivityBinding;
import com.gallania.amazing.databinding.RecoveryActivityBinding;
import com.gallania.amazing.databinding.ReviewBinding;
import com.gallania.amazing.databinding.BlockEmptyBinding;
import com.gallania.amazing.databinding.BlockGameBinding;
import com.gallania.amazing.databinding.GoldFooterBlockBinder;
import com.gallania.amazing.databinding.InviteBlockBinder;
import com.gallania.amazing.databinding.RankBlockBinder;
import com.gallania.amazing.databinding.BlockSendFooterBinding;
import com.gallania.amazing.databinding.BlockSendHeaderBinding;
import com.gallania.amazing.databinding.DlgAuctionRuleBinding;
import com.gallania.amazing.databinding.DlgFailBinding;
import com.gallania.amazing.databinding.DlgGiftBinding;
import com.gallania.amazing.databinding.DlgInputBinding;
import com.gallania.amazing.databinding.DlgInvitecodeBinding;
import com.gallania.amazing.databinding.DlgSignBinding;
import com.gallania.amazing.databinding.SignSuccessDialogBinding;
import com.gallania.amazing.databinding.SuccessDialogBinding;
import com.gallania.amazing.databinding.UpdateDialogBinding;
import com.gallania.amazing.databinding.ItemAddressBinding;
import com.gallania.amazing.databinding.ItemBannerBinding;
import com.gallania.amazing.databinding.ItemChargeGoldBinding;
import com.gallania.amazing.databinding.ItemHelpPayBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Each case pairs one layout resource id with the binding class for its view tree and hands the
   * view and bindingComponent straight to that class's bind. A layout needs both a case here and a
   * tag case in getLayoutId, or one direction of the lookup will miss it.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case R.layout.a_address_edit: {
        return AddressEditBinding.bind(view, bindingComponent);
      }
      case R.layout.a_login: {
        return LoginActivityBinding.bind(view, bindingComponent);
      }
      case R.layout.a_personal: {
        return PersonalActivityBinding.bind(view, bindingComponent);
      }
      case R.layout.a_phone: {
        return PhoneActivityBinding.bind(view, bindingComponent);
      }
      case R.layout.a_recovery: {
        return RecoveryActivityBinding.bind(view, bindingComponent);
      }
      // Class names need not echo layout names: a_review maps to ReviewBinding, not an A-prefixed
      // class, so read the case rather than assuming a naming rule.
      case R.layout.a_review: {
        return ReviewBinding.bind(view, bindingComponent);
      }
      case R.layout.block_empty: {
        return BlockEmptyBinding.bind(view, bindingComponent);
      }
      case R.layout.block_game: {
        return BlockGameBinding.bind(view, bindingComponent);
      }
      // This case and the next two return classes ending in Binder instead of Binding; the
      // explicit pairing here is what selects them.
      case R.layout.block_gold_footer: {
        return GoldFooterBlockBinder.bind(view, bindingComponent);
      }
      case R.layout.block_invite: {
        return InviteBlockBinder.bind(view, bindingComponent);
      }
      case R.layout.block_rank: {
        return RankBlockBinder.bind(view, bindingComponent);
      }
      case R.layout.block_send_footer: {
        return BlockSendFooterBinding.bind(view, bindingComponent);
      }
      case R.layout.block_send_header: {
        return BlockSendHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.dlg_auction_rule: {
        return DlgAuctionRuleBinding.bind(view, bindingComponent);
      }
      case R.layout.dlg_fail: {
        return DlgFailBinding.bind(view, bindingComponent);
      }
      case R.layout.dlg_gift: {
        return DlgGiftBinding.bind(view, bindingComponent);
      }
      case R.layout.dlg_input: {
        return DlgInputBinding.bind(view, bindingComponent);
      }
      case R.layout.dlg_invitecode: {
        return DlgInvitecodeBinding.bind(view, bindingComponent);
      }
      case R.layout.dlg_sign: {
        return DlgSignBinding.bind(view, bindingComponent);
      }
      case R.layout.dlg_sign_suc: {
        return SignSuccessDialogBinding.bind(view, bindingComponent);
      }
      case R.layout.dlg_success: {
        return SuccessDialogBinding.bind(view, bindingComponent);
      }
      case R.layout.dlg_update: {
        return UpdateDialogBinding.bind(view, bindingComponent);
      }
      case R.layout.item_address: {
        return ItemAddressBinding.bind(view, bindingComponent);
      }
      case R.layout.item_banner: {
        return ItemBannerBinding.bind(view, bindingComponent);
      }
      case R.layout.item_charge_gold: {
        return ItemChargeGoldBinding.bind(view, bindingComponent);
      }
      case R.layout.item_help_pay: {
        return ItemHelpPayBinding.bind(view, bindingComponent);
      }
      case R.layout.item_invite: {
        return ItemInviteBinding.bind(view, bindingComponent);
      }
      case R.layout.item_my_wawa: {
        return ItemMyWawaBinding.bind(view, bindingComponent);
      }
      case R.layout.item_order: {
        return ItemOrderBinding.bind(view, bindingComponent);
      }
      case R.layout.item_order_group: {
        return ItemOrderGroupBinding.bind(view, bindingComponent);
      }
      case R.layout.item_order_group_footer: {
        return ItemOrderGroupFooterBinding.bind(view, bindingComponent);
      }
      case R.layout.item_rank: {
        return ItemRankBinding.bind(view, bindingComponent);
      }
      case R.layout.item_recovery: {
        return ItemRecoveryBinding.bind(view, bindingComponent);
      }
      case R.layout.item_review: {
        return ItemReviewBinding.bind(view, bindingComponent);
      }
      case R.layout.item_wawa: {
        return ItemWawaBinding.bind(view, bindingComponent);
      }
    }
    // Reached for any layout id not listed above, including the 0 that getLayoutId returns for an
    // unknown tag, so the caller gets null rather than an exception.
    return null;
  }
  /**
   * This overload for layouts with several root views has no cases and returns null for every
   * layout id, so none of the layouts above can be bound from a View array through this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Tags have the form "layout/<name>_0". The method switches on tag.hashCode() to jump straight
   * to one candidate, then compares the whole string, because different strings can share a hash
   * code.
   */
  int getLayoutId(String tag) {
    // Calling hashCode on null would throw, so a null tag is answered with 0 first, the same value
    // an unrecognised tag gets.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/dlg_fail_0" selects case -698697036, passes the equals check and returns
    // R.layout.dlg_fail. A different tag that happened to share that hash would fail equals and
    // fall out of the switch.
    final int code = tag.hashCode();
    switch(code) {
      case -2008404505: {
        if(tag.equals("layout/block_empty_0")) {
          return R.layout.block_empty;
        }
        // Each case breaks instead of falling through on a hash match with different text, so
        // control goes to the final return 0 and never tests the next case's string.
        break;
      }
      case -1839913199: {
        if(tag.equals("layout/item_my_wawa_0")) {
          return R.layout.item_my_wawa;
        }
        break;
      }
      case -1676352626: {
        if(tag.equals("layout/dlg_auction_rule_0")) {
          return R.layout.dlg_auction_rule;
        }
        break;
      }
      case -1438294474: {
        if(tag.equals("layout/dlg_input_0")) {
          return R.layout.dlg_input;
        }
        break;
      }
      case -1345430492: {
        if(tag.equals("layout/item_rank_0")) {
          return R.layout.item_rank;
        }
        break;
      }
      case -1255290028: {
        if(tag.equals("layout/a_personal_0")) {
          return R.layout.a_personal;
        }
        break;
      }
      case -1202026228: {
        if(tag.equals("layout/item_wawa_0")) {
          return R.layout.item_wawa;
        }
        break;
      }
      case -1083104407: {
        if(tag.equals("layout/a_recovery_0")) {
          return R.layout.a_recovery;
        }
        break;
      }
      case -1039328012: {
        if(tag.equals("layout/block_gold_footer_0")) {
          return R.layout.block_gold_footer;
        }
        break;
      }
      case -943881960: {
        if(tag.equals("layout/item_order_0")) {
          return R.layout.item_order;
        }
        break;
      }
      case -854959412: {
        if(tag.equals("layout/block_send_footer_0")) {
          return R.layout.block_send_footer;
        }
        break;
      }
      case -828526820: {
        if(tag.equals("layout/a_phone_0")) {
          return R.layout.a_phone;
        }
        break;
      }
      case -785573793: {
        if(tag.equals("layout/dlg_update_0")) {
          return R.layout.dlg_update;
        }
        break;
      }
      case -698697036: {
        if(tag.equals("layout/dlg_fail_0")) {
          return R.layout.dlg_fail;
        }
        break;
      }
      case -691063152: {
        if(tag.equals("layout/item_review_0")) {
          return R.layout.item_review;
        }
        break;
      }
      case -662761402: {
        if(tag.equals("layout/dlg_gift_0")) {
          return R.layout.dlg_gift;
        }
        break;
      }
      case -367833387: {
        if(tag.equals("layout/item_charge_gold_0")) {
          return R.layout.item_charge_gold;
        }
        break;
      }
      case -319187565: {
        if(tag.equals("layout/dlg_sign_0")) {
          return R.layout.dlg_sign;
        }
        break;
      }
      // Positive and negative hash codes mix freely as case labels. Their order here has no effect
      // on the result, since each label is distinct and only one can match.
      case 17414511: {
        if(tag.equals("layout/dlg_success_0")) {
          return R.layout.dlg_success;
        }
        break;
      }
      case 60382669: {
        if(tag.equals("layout/item_recovery_0")) {
          return R.layout.item_recovery;
        }
        break;
      }
      case 109301335: {
        if(tag.equals("layout/a_login_0")) {
          return R.layout.a_login;
        }
        break;
      }
      case 136669589: {
        if(tag.equals("layout/dlg_sign_suc_0")) {
          return R.layout.dlg_sign_suc;
        }
        break;
      }
      case 201541121: {
        if(tag.equals("layout/item_invite_0")) {
          return R.layout.item_invite;
        }
        break;
      }
      case 433390078: {
        if(tag.equals("layout/item_address_0")) {
          return R.layout.item_address;
        }
        break;
      }
      case 499531340: {
        if(tag.equals("layout/dlg_invitecode_0")) {
          return R.layout.dlg_invitecode;
        }
        break;
      }
      case 674020826: {
        if(tag.equals("layout/block_game_0")) {
          return R.layout.block_game;
        }
        break;
      }
      case 769627042: {
        if(tag.equals("layout/item_help_pay_0")) {
          return R.layout.item_help_pay;
        }
        break;
      }
      case 988977044: {
        if(tag.equals("layout/block_rank_0")) {
          return R.layout.block_rank;
        }
        break;
      }
      case 1104393004: {
        if(tag.equals("layout/a_review_0")) {
          return R.layout.a_review;
        }
        break;
      }
      case 1594254705: {
        if(tag.equals("layout/block_invite_0")) {
          return R.layout.block_invite;
        }
        break;
      }
      case 1656333769: {
        if(tag.equals("layout/a_address_edit_0")) {
          return R.layout.a_address_edit;
        }
        break;
      }
      case 1707118936: {
        if(tag.equals("layout/item_order_group_0")) {
          return R.layout.item_order_group;
        }
        break;
      }
      case 1929974590: {
        if(tag.equals("layout/block_send_header_0")) {
          return R.layout.block_send_header;
        }
        break;
      }
      case 2009274724: {
        if(tag.equals("layout/item_banner_0")) {
          return R.layout.item_banner;
        }
        break;
      }
      case 2137069668: {
        if(tag.equals("layout/item_order_group_footer_0")) {
          return R.layout.item_order_group_footer;
        }
        break;
      }
    }
    // 0 is the shared not-found result for null tags, unmatched hashes and hash collisions.
    // Passing it to getDataBinder produces null, because no case above uses 0.
    return 0;
  }
  /**
   * Returns the name at the given index, or null when the index is outside the array. The bounds
   * check covers negative ids and ids at or past the end, so bad input gives null instead of an
   * ArrayIndexOutOfBoundsException. With 27 keys, id 26 gives "viewModel" and id 27 gives null.
   */
  String convertBrIdToString(int localId) {
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // An id is simply its position in sKeys, so id 0 yields "_all", id 2 yields "banner" and id 23
    // yields "user".
    return InnerBrLookup.sKeys[localId];
  }
  /**
   * The static nested holder keeps the key array out of DataBinderMapper itself. The JVM
   * initialises the holder, and so builds sKeys, only the first time convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    /**
     * Entries are in String order, which puts "_all" first and "userList" before "userinfo"
     * because uppercase letters sort before lowercase. Inserting, removing or reordering an entry
     * shifts the name returned for every later id.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"address"
        ,"banner"
        ,"btnString"
        ,"catchEnable"
        ,"check"
        ,"count"
        ,"enable"
        ,"gold"
        ,"loading"
        ,"loadingStr"
        ,"location"
        ,"msg"
        ,"pay"
        ,"play"
        ,"playerHeaderVisit"
        ,"progress"
        ,"refreshing"
        ,"share"
        ,"shareGoldVisible"
        ,"shopInfo"
        ,"start"
        ,"time"
        ,"user"
        ,"userList"
        ,"userinfo"
        ,"viewModel"};
  }
}
