/*
 * Models the user answer: top-level ids plus two nested parts, one for profile and bindings and
 * one for money. Both nested parts and both gear lists start non-null, so readers can reach them
 * without null checks unless a setter replaces them with null. Only WdGear is Parcelable, so a
 * single gear can go in an Intent or Bundle but the whole user cannot. Every field is a plain bean
 * property with a getter and setter, so a JSON mapper can fill it by name.
 */
package com.galvafen.sdk.p.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The signed-in user as the server describes it: ids, profile and bindings (extend), balances and withdrawal gears
 * (extend2).
 */
public class UserEntity {
    private String sdkUserID;
    private String openId;
    private String account;
    private String roleId;
    /**
     * Starts as an empty object, so getExtend() returns a value even before the server fills it.
     */
    private UserExtend extend = new UserExtend();
    /**
     * Starts empty for the same reason, and each of its gear lists starts as an empty list.
     */
    private UserExtend2 extend2 = new UserExtend2();

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public UserExtend getExtend() {
        return extend;
    }

    public void setExtend(UserExtend extend) {
        this.extend = extend;
    }

    public UserExtend2 getExtend2() {
        return extend2;
    }

    public void setExtend2(UserExtend2 extend2) {
        this.extend2 = extend2;
    }

    /**
     * Profile and bindings: isBind is 1 once an account is bound, userType 1 is a guest.
     */
    public static class UserExtend {
        private String userName;
        private String avatar;
        private String authPhone;
        private String idCard;
        /**
         * Kept as an int, not a boolean, so the server's numeric flag maps directly.
         */
        private int isBind;
        /**
         * Any value other than 1 is simply not a guest as far as the shown code goes.
         */
        private int userType;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAuthPhone() {
            return authPhone;
        }

        public void setAuthPhone(String authPhone) {
            this.authPhone = authPhone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public int getIsBind() {
            return isBind;
        }

        public void setIsBind(int isBind) {
            this.isBind = isBind;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

    /**
     * Balances in yuan, seconds until the red packets expire, WeChat binding and the withdrawal gears of each balance.
     */
    public static class UserExtend2 {
        /**
         * The total is stored as given and is not derived here from the normal and flash balances.
         */
        private double totalBalance;
        private double normalBalance;
        private double flashBalance;
        /**
         * Seconds remaining, as the class comment says. It is a long, so it is not capped by int's
         * range.
         */
        private long expireIn;
        private boolean expireAward;
        private boolean bindWx;
        private String wxNickName;
        /**
         * The normal balance's gears. Replacing the list through the setter also replaces what
         * getNormalWdGear returns, since the field holds the list directly.
         */
        private ArrayList<WdGear> normalWdGear = new ArrayList<>();
        /**
         * The flash balance's gears, kept separate from the normal ones.
         */
        private ArrayList<WdGear> flashWdGear = new ArrayList<>();

        public double getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(double totalBalance) {
            this.totalBalance = totalBalance;
        }

        public double getNormalBalance() {
            return normalBalance;
        }

        public void setNormalBalance(double normalBalance) {
            this.normalBalance = normalBalance;
        }

        public double getFlashBalance() {
            return flashBalance;
        }

        public void setFlashBalance(double flashBalance) {
            this.flashBalance = flashBalance;
        }

        public long getExpireIn() {
            return expireIn;
        }

        public void setExpireIn(long expireIn) {
            this.expireIn = expireIn;
        }

        public boolean isExpireAward() {
            return expireAward;
        }

        public void setExpireAward(boolean expireAward) {
            this.expireAward = expireAward;
        }

        public boolean isBindWx() {
            return bindWx;
        }

        public void setBindWx(boolean bindWx) {
            this.bindWx = bindWx;
        }

        public String getWxNickName() {
            return wxNickName;
        }

        public void setWxNickName(String wxNickName) {
            this.wxNickName = wxNickName;
        }

        public ArrayList<WdGear> getNormalWdGear() {
            return normalWdGear;
        }

        public void setNormalWdGear(ArrayList<WdGear> normalWdGear) {
            this.normalWdGear = normalWdGear;
        }

        public ArrayList<WdGear> getFlashWdGear() {
            return flashWdGear;
        }

        public void setFlashWdGear(ArrayList<WdGear> flashWdGear) {
            this.flashWdGear = flashWdGear;
        }

        /**
         * One withdrawal amount (yuan) a balance can be drawn in.
         */
        public static class WdGear implements Parcelable {
            private int id;
            private int amount;

            /**
             * The no-argument constructor is used by createFromParcel and lets a bean mapper build
             * gears.
             */
            public WdGear() {
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            @Override
            public int describeContents() {
                // Zero because a gear holds only two ints and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes id and then amount. createFromParcel reads them in that same order, so
                // the two must change together.
                dest.writeInt(id);
                dest.writeInt(amount);
            }

            /**
             * Android looks up this static field by name to rebuild gears, so it must stay public,
             * static and named CREATOR.
             */
            public static final Creator<WdGear> CREATOR = new Creator<WdGear>() {
                @Override
                public WdGear createFromParcel(Parcel source) {
                    WdGear gear = new WdGear();
                    gear.id = source.readInt();
                    gear.amount = source.readInt();
                    return gear;
                }

                @Override
                public WdGear[] newArray(int size) {
                    // Used when unparcelling arrays. The slots start null and are filled
                    // afterwards.
                    return new WdGear[size];
                }
            };
        }
    }
}
