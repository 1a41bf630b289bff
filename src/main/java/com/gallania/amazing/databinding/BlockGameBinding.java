/*
 * Binds the views of the block_game layout to an observable BlockGame view model. The constructor
 * finds the views, clears their tags and queues a first bind. setViewModel or setVariable then
 * attaches a model and registers for its property changes. Each change sets a bit in mDirtyFlags
 * through onViewModelFieldChanged. executeBindings later reads and clears those bits, asks the
 * model only for the values those bits cover, and writes them into the matching views.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.ImageBindingAdapter;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.view.block.BlockGame;
import com.gallania.amazing.view.block.BlockTxPlayerView;
import com.gallania.amazing.view.widget.ChildList;
import com.zenbetia.bean.ResultInfo;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Public fields expose the views for direct use; executeBindings keeps the bound ones in step with
 * the BlockGame model.
 */
public class BlockGameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind bits. Bit 0x1 is the model bit, bits 0x2 to 0x400 each stand for one model
     * property, and 0x800 is a full invalidate. Starting at -1 keeps every bit set until the
     * constructor's invalidateAll replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView changeCamera;
    @NonNull
    public final ImageView chat;
    @NonNull
    public final ChildList chatList;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ConstraintLayout readyLayout;
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final ImageView catchButton;
    @NonNull
    public final ImageView leftButton;
    @NonNull
    public final View goldView;
    @NonNull
    public final ImageView goldIcon;
    @NonNull
    public final WgShapeImageView userAvatar;
    @NonNull
    public final ConstraintLayout playerHeader;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView rightButton;
    @NonNull
    public final TextView userNickName;
    @NonNull
    public final TextView userCountView;
    @NonNull
    public final ImageView forwardButton;
    @NonNull
    public final ImageView share;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final WgShapeImageView userAvatar2;
    @NonNull
    public final WgShapeImageView userAvatar1;
    @NonNull
    public final WgShapeImageView userAvatar0;
    @NonNull
    public final BlockTxPlayerView player;
    @NonNull
    public final TextView complain;
    @NonNull
    public final TextView goldText;
    @NonNull
    public final ConstraintLayout visitorHolder;
    /**
     * The private views below can't be reached from outside the class, so their content comes only
     * from the model through executeBindings.
     */
    @NonNull
    private final TextView bottomUserCount;
    @NonNull
    private final ConstraintLayout startLayout;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final ImageView shareGoldIcon;
    @NonNull
    private final TextView userNickNameText;
    /**
     * Model last passed to setViewModel, or null. While it is null, executeBindings writes its
     * defaults: null strings, zero numbers, false flags and null touch listeners.
     */
    @Nullable
    private BlockGame viewModel;

    static {
        sIncludes = null;
        // Maps layout ids to binding slots for views found by id rather than by a binding tag.
        // Slots 23 to 32 follow the tagged slots 0 to 22, which gives the 33 slots the constructor
        // allocates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a_game_danmaku, 23);
        sViewsWithIds.put(R.id.a_game_change_camera, 24);
        sViewsWithIds.put(R.id.a_game_chatlist, 25);
        sViewsWithIds.put(R.id.a_game_gold, 26);
        sViewsWithIds.put(R.id.a_game_gold_icon, 27);
        sViewsWithIds.put(R.id.a_game_chat, 28);
        sViewsWithIds.put(R.id.a_game_share, 29);
        sViewsWithIds.put(R.id.block_game_complain, 30);
        sViewsWithIds.put(R.id.block_game_visitor_holder, 31);
        sViewsWithIds.put(R.id.a_game_close, 32);
    }

    /**
     * The root must carry this layout's binding tags; bind checks the root tag before calling
     * here.
     */
    public BlockGameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observables this binding tracks, matching local id 0, which
        // setViewModel and onFieldChange use for the view model.
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills 33 slots. Tagged views land at their tag index and
        // id-only views at the index from sViewsWithIds; the casts below rely on those slot types.
        Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.changeCamera = (ImageView) bindings[24];
        this.chat = (ImageView) bindings[28];
        this.chatList = (ChildList) bindings[25];
        this.close = (ImageView) bindings[32];
        this.readyLayout = (ConstraintLayout) bindings[2];
        // Clearing the binding tag frees the view's tag once its slot is recorded. Id-only views
        // such as changeCamera had no binding tag and are left as they are.
        this.readyLayout.setTag(null);
        this.danmakuView = (DanmakuView) bindings[23];
        this.catchButton = (ImageView) bindings[17];
        this.catchButton.setTag(null);
        this.leftButton = (ImageView) bindings[19];
        this.leftButton.setTag(null);
        this.goldView = (View) bindings[26];
        this.goldIcon = (ImageView) bindings[27];
        this.userAvatar = (WgShapeImageView) bindings[8];
        this.userAvatar.setTag(null);
        this.playerHeader = (ConstraintLayout) bindings[7];
        this.playerHeader.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightButton = (ImageView) bindings[21];
        this.rightButton.setTag(null);
        this.userNickName = (TextView) bindings[10];
        this.userNickName.setTag(null);
        this.userCountView = (TextView) bindings[15];
        this.userCountView.setTag(null);
        this.forwardButton = (ImageView) bindings[22];
        this.forwardButton.setTag(null);
        this.share = (ImageView) bindings[29];
        this.playButton = (ImageView) bindings[3];
        this.playButton.setTag(null);
        this.time = (TextView) bindings[18];
        this.time.setTag(null);
        this.backButton = (ImageView) bindings[20];
        this.backButton.setTag(null);
        this.userAvatar2 = (WgShapeImageView) bindings[11];
        this.userAvatar2.setTag(null);
        this.userAvatar1 = (WgShapeImageView) bindings[12];
        this.userAvatar1.setTag(null);
        this.userAvatar0 = (WgShapeImageView) bindings[13];
        this.userAvatar0.setTag(null);
        this.player = (BlockTxPlayerView) bindings[1];
        this.player.setTag(null);
        this.complain = (TextView) bindings[30];
        this.goldText = (TextView) bindings[5];
        this.goldText.setTag(null);
        this.visitorHolder = (ConstraintLayout) bindings[31];
        this.bottomUserCount = (TextView) bindings[14];
        this.bottomUserCount.setTag(null);
        this.startLayout = (ConstraintLayout) bindings[16];
        this.startLayout.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.shareGoldIcon = (ImageView) bindings[6];
        this.shareGoldIcon.setTag(null);
        this.userNickNameText = (TextView) bindings[9];
        this.userNickNameText.setTag(null);
        // Marks the root so later DataBindingUtil lookups on this view return this binding.
        setRootTag(root);
        // Queues the first pass, so every bound view gets a value even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x800 instead of OR-ing is enough because 0x800 is in every mask
            // executeBindings tests, so all bound views refresh on the next pass.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any property
            // change, model change or invalidate.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BlockGame) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BlockGame ViewModel) {
        // Registers the change listener under local id 0 and drops the one on the previous model,
        // so only the current model's notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes all bound
            // views. That includes the touch listeners, which rebind only on a model change,
            // BR._all or a full invalidate.
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several changes in a row fold
        // into one pass.
        super.requestRebind();
    }

    @Nullable
    public BlockGame getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        switch (localFieldId) {
            case 0:
                handled = onViewModelFieldChanged((BlockGame) object, fieldId);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    private boolean onViewModelFieldChanged(BlockGame ViewModel, int fieldId) {
        boolean handled = true;
        // BR._all sets the same bit as replacing the view model, so it rebinds everything.
        // Every other id sets one bit, and executeBindings refreshes only the views tied to that
        // bit. Unknown ids return false and trigger nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        } else if (fieldId == BR.start) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        } else if (fieldId == BR.enable) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        } else if (fieldId == BR.gold) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
        } else if (fieldId == BR.shareGoldVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
        } else if (fieldId == BR.playerHeaderVisit) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
        } else if (fieldId == BR.user) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
        } else if (fieldId == BR.userList) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
        } else if (fieldId == BR.count) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
        } else if (fieldId == BR.catchEnable) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
        } else if (fieldId == BR.time) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the bits under the lock means a change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults are what the views receive when the model, list entry or user is missing.
        String userList0Thumb = null;
        String gold = null;
        long count = 0L;
        UserInfo userList1 = null;
        int userList2Visibility = 0;
        long roomInfoDiscount = 0L;
        String userList1Thumb = null;
        int shareGoldVisible = 0;
        UserInfo userList2 = null;
        String userThumb = null;
        int userList1Visibility = 0;
        String userNickName = null;
        List<UserInfo> userList = null;
        String userList2Thumb = null;
        int startLayoutVisibility = 0;
        ResultInfo user = null;
        UserInfo userList0 = null;
        int playerHeaderVisibility = 0;
        String usernumText = null;
        boolean started = false;
        String priceString = null;
        int readyVisibility = 0;
        boolean hasDiscount = false;
        String time = null;
        String bottomUsernumText = null;
        RoomInfo roomInfo = null;
        long roomInfoPrice = 0L;
        boolean catchEnabled = false;
        boolean enabled = false;
        // Read once into a local, so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        BlockGame viewModel = this.viewModel;
        int userList0Visibility = 0;
        // 0xfff covers the model bit, the ten property bits 0x2 to 0x400 and the invalidate bit.
        // Only when one of them is set are any model values read.
        if ((0xfffL & dirtyFlags) != 0L) {
            // Each mask is the property's own bit plus 0x1 and 0x800. For gold, 0x809 is 0x8 | 0x1
            // | 0x800, so a gold change, a new model or a full invalidate all reload it.
            if ((0x809L & dirtyFlags) != 0L && viewModel != null) {
                gold = viewModel.getGold();
            }
            if ((0x901L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    count = viewModel.getCount();
                }
                // Both counters use the same format resource and the same count, so a count of 12
                // puts 12 into both strings. With no model the count stays 0 and both still show
                // the formatted 0.
                usernumText = String.format(this.userCountView.getResources().getString(R.string.a_game_usernum), count);
                bottomUsernumText = String.format(this.bottomUserCount.getResources().getString(R.string.a_game_usernum), count);
            }
            if ((0x811L & dirtyFlags) != 0L && viewModel != null) {
                shareGoldVisible = viewModel.getShareGoldVisible();
            }
            if ((0x881L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    userList = viewModel.getUserList();
                }
                // getFromList returns null for an index past the end of the list. With two users,
                // userList2 stays null while entries 0 and 1 are set.
                if (userList != null) {
                    userList1 = getFromList(userList, 1);
                    userList2 = getFromList(userList, 2);
                    userList0 = getFromList(userList, 0);
                }
                boolean userList1Null = userList1 == null;
                boolean userList2Null = userList2 == null;
                boolean userList0Null = userList0 == null;
                if ((0x881L & dirtyFlags) != 0L) {
                    if (userList1Null) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((0x881L & dirtyFlags) != 0L) {
                    if (userList2Null) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((0x881L & dirtyFlags) != 0L) {
                    if (userList0Null) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if (userList1 != null) {
                    userList1Thumb = userList1.getThumb();
                }
                if (userList2 != null) {
                    userList2Thumb = userList2.getThumb();
                }
                if (userList0 != null) {
                    userList0Thumb = userList0.getThumb();
                }
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. With two users, avatar 2 is
                // removed from the layout and avatars 0 and 1 show.
                if (userList1Null) {
                    userList1Visibility = 8;
                } else {
                    userList1Visibility = 0;
                }
                if (userList2Null) {
                    userList2Visibility = 8;
                } else {
                    userList2Visibility = 0;
                }
                if (userList0Null) {
                    userList0Visibility = 8;
                } else {
                    userList0Visibility = 0;
                }
            }
            // The header avatar and both nickname views take their values from the same user
            // object. A null user passes null to all three.
            if ((0x841L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    user = viewModel.getUser();
                }
                if (user != null) {
                    userThumb = user.getThumb();
                    userNickName = user.getNick_name();
                }
            }
            if ((0x821L & dirtyFlags) != 0L && viewModel != null) {
                playerHeaderVisibility = viewModel.getPlayerHeaderVisit();
            }
            // Mask 0x803 is the start bit 0x2 plus the model and invalidate bits.
            if ((0x803L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    started = viewModel.isStart();
                }
                if ((0x803L & dirtyFlags) != 0L) {
                    // The bits 0x10000 to 0x80000 are set only on the local copy, so they vanish
                    // when this pass ends.
                    if (started) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Started shows startLayout (0, VISIBLE) and hides readyLayout with 4,
                // View.INVISIBLE, which keeps its space. Not started removes startLayout with 8,
                // View.GONE, and shows readyLayout.
                if (started) {
                    startLayoutVisibility = 0;
                } else {
                    startLayoutVisibility = 8;
                }
                if (started) {
                    readyVisibility = 4;
                } else {
                    readyVisibility = 0;
                }
            }
            // Mask 0xc01 is the time bit 0x400 plus the model and invalidate bits.
            if ((0xc01L & dirtyFlags) != 0L && viewModel != null) {
                time = viewModel.getTime();
            }
            // Room info is read under 0x801, so any change to it needs the model bit or the
            // invalidate bit.
            if ((0x801L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    roomInfo = viewModel.getRoomInfo();
                }
                if (roomInfo != null) {
                    roomInfoDiscount = roomInfo.getMdiscount();
                }
                // A nonzero discount is the price shown. Zero means no discount, and the flag set
                // below sends the pass to the normal price.
                if (roomInfoDiscount != 0L) {
                    hasDiscount = true;
                } else {
                    hasDiscount = false;
                }
                if ((0x801L & dirtyFlags) != 0L) {
                    if (hasDiscount) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            // Mask 0xa01 is the catchEnable bit 0x200 plus the model and invalidate bits.
            if ((0xa01L & dirtyFlags) != 0L && viewModel != null) {
                catchEnabled = viewModel.isCatchEnable();
            }
            if ((0x805L & dirtyFlags) != 0L && viewModel != null) {
                enabled = viewModel.isEnable();
            }
        }
        // 0x100000 was set above only when there is no discount, so the normal price is fetched
        // only when it will be shown. A null roomInfo leaves it at 0.
        if ((0x100000L & dirtyFlags) != 0L && roomInfo != null) {
            roomInfoPrice = roomInfo.getMprice();
        }
        // A price change alone does not trigger this. It needs the view model replaced, BR._all,
        // or a full invalidate, because room info has no bit of its own.
        if ((0x801L & dirtyFlags) != 0L) {
            // For example, discount 0 and price 30 gives 30, and discount 20 gives 20 whatever the
            // price. No room info gives 0.
            long price;
            if (hasDiscount) {
                price = roomInfoDiscount;
            } else {
                price = roomInfoPrice;
            }
            priceString = String.format(this.priceText.getResources().getString(R.string.a_game_price), price);
        }
        if ((0x803L & dirtyFlags) != 0L) {
            this.readyLayout.setVisibility(readyVisibility);
            this.startLayout.setVisibility(startLayoutVisibility);
        }
        if ((0xa01L & dirtyFlags) != 0L) {
            this.catchButton.setEnabled(catchEnabled);
        }
        if ((0x801L & dirtyFlags) != 0L) {
            // The view model itself receives the four direction buttons' touches and the player's
            // listener calls. With a null model the touch listeners are set to null.
            this.leftButton.setOnTouchListener(viewModel);
            this.rightButton.setOnTouchListener(viewModel);
            this.forwardButton.setOnTouchListener(viewModel);
            this.backButton.setOnTouchListener(viewModel);
            this.player.setZenbeTiaListener(viewModel);
            TextViewBindingAdapter.setText(this.priceText, priceString);
        }
        // Mask 0x841 is the user bit 0x40 plus the model and invalidate bits.
        if ((0x841L & dirtyFlags) != 0L) {
            ImageBindingAdapter.loadImage(this.userAvatar, userThumb);
            TextViewBindingAdapter.setText(this.userNickName, userNickName);
            TextViewBindingAdapter.setText(this.userNickNameText, userNickName);
        }
        if ((0x821L & dirtyFlags) != 0L) {
            this.playerHeader.setVisibility(playerHeaderVisibility);
        }
        // Mask 0x901 is the count bit 0x100, so both counters update together.
        if ((0x901L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.userCountView, usernumText);
            TextViewBindingAdapter.setText(this.bottomUserCount, bottomUsernumText);
        }
        // Mask 0x805 is the enable bit 0x4; playButton is disabled while the model is null.
        if ((0x805L & dirtyFlags) != 0L) {
            this.playButton.setEnabled(enabled);
        }
        if ((0xc01L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.time, time);
        }
        // Each visitor avatar gets its image and its visibility in the same pass, so an avatar
        // hidden for a missing user also receives a null thumbnail.
        if ((0x881L & dirtyFlags) != 0L) {
            ImageBindingAdapter.loadImage(this.userAvatar2, userList2Thumb);
            this.userAvatar2.setVisibility(userList2Visibility);
            ImageBindingAdapter.loadImage(this.userAvatar1, userList1Thumb);
            this.userAvatar1.setVisibility(userList1Visibility);
            ImageBindingAdapter.loadImage(this.userAvatar0, userList0Thumb);
            this.userAvatar0.setVisibility(userList0Visibility);
        }
        if ((0x809L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.goldText, gold);
        }
        // shareGoldVisible is passed through as a raw View visibility value; with no model it is
        // 0, View.VISIBLE.
        if ((0x811L & dirtyFlags) != 0L) {
            this.shareGoldIcon.setVisibility(shareGoldVisible);
        }
    }

    @NonNull
    public static BlockGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which picks the binding class from the layout, so the
        // result must be a BlockGameBinding.
        return DataBindingUtil.inflate(inflater, R.layout.block_game, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the new root to bind, which checks
        // its tag.
        return bind(inflater.inflate(R.layout.block_game, null, false), bindingComponent);
    }

    @NonNull
    public static BlockGameBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockGameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view is rejected with a
        // RuntimeException before the constructor can read wrongly typed slots.
        if (!"layout/block_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlockGameBinding(bindingComponent, view);
    }
}
