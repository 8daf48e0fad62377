package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.M1_2;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.message.EMAFileMessageBody;
import com.hyphenate.chat.adapter.message.EMAImageMessageBody;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMATextMessageBody;
import com.hyphenate.chat.adapter.message.EMAVideoMessageBody;
import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;

import java.util.ArrayList;
import java.util.HashMap;

import app.chat.ChatClient;
import app.chat.ChatMessageItem;
import app.chat.Contact;
import app.chat.ImageMessage;
import app.chat.NormalFileMessage;
import app.chat.TextMessageContent;
import app.chat.VideoMessage;
import app.chat.VoiceMessage;
import common.ExtraInfo;
import common.FeatureInfo2;
import common.ResolutionInfo;
import connection.ConnectionFlag;
import errors.ChatException;
import app.messaging.MessagingHolder;
import place.PlaceDetails;
import place.PlaceSearchResult;
import reader.ParcelReader;
import request.AccountRequest;
import request.CallbackRequest;
import request.ClientFilter;
import request.ConfigRequest;
import request.ExtendedRequest;
import request.GetServiceRequest;
import request.ResultList;
import request.ValidationInfo;
import request.VersionInfo;
import route.RouteStep;
import writer.ParcelWriter;

/**
 * Parcelable creator shared by several types; {@link #type} selects which one is built.
 */
public final class TypeParcelCreator implements Parcelable.Creator {
    public final int type;

    public TypeParcelCreator(int type) {
        this.type = type;
    }

    public static void writeRequest(GetServiceRequest request, Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        int apiVersion = request.apiVersion;
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(apiVersion);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(request.capabilities);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(request.minVersion);
        ParcelWriter.writeString(parcel, 4, request.packageName);
        ParcelWriter.writeBinder(parcel, 5, request.callbackBinder);
        ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, request.extras);
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags);
        ParcelWriter.writeTypedArray(parcel, 10, request.features, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.optionalFeatures, flags);
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeInt(request.requireAuth ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(request.sessionId);
        int allowOffline = request.allowOffline ? 1 : 0;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(allowOffline);
        ParcelWriter.writeString(parcel, 15, request.pendingToken);
        ParcelWriter.endHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                SimpleRecord record = new SimpleRecord();
                record.text = parcel.readString();
                record.number = parcel.readInt();
                return record;
            }
            case 1: {
                BatchResult result = new BatchResult();
                result.cursor = null;
                result.errors = new ArrayList<>();
                result.items = new ArrayList<>();
                result.names = parcel.createStringArrayList();
                result.tags = parcel.createStringArrayList();
                result.chunks = parcel.createTypedArray(ChunkInfo.CREATOR);
                result.total = parcel.readInt();
                result.cursor = parcel.readString();
                result.errors = parcel.createStringArrayList();
                result.items = parcel.createTypedArrayList(ItemEntry.CREATOR);
                result.records = parcel.createTypedArrayList(SimpleRecord.CREATOR);
                return result;
            }
            case 2: {
                return new ParcelWrapper(parcel);
            }
            case 3: {
                PlaceDetails details = new PlaceDetails();
                details.kind = StatusUtils.parseKind(parcel.readString());
                details.latitude = (Double) parcel.readSerializable();
                details.longitude = (Double) parcel.readSerializable();
                details.category = StatusUtils.parseCategory(parcel.readString());
                details.name = parcel.readString();
                details.phone = parcel.readString();
                details.website = parcel.readString();
                details.state = StatusUtils.parseState(parcel.readString());
                details.level = StatusUtils.parseLevel(parcel.readString());
                details.zipCode = parcel.readString();
                details.rating = (Double) parcel.readSerializable();
                details.reviewCount = (Double) parcel.readSerializable();
                details.priceLevel = (Integer) parcel.readSerializable();
                details.distance = (Double) parcel.readSerializable();
                details.email = parcel.readString();
                details.fax = parcel.readString();
                details.street = parcel.readString();
                details.city = parcel.readString();
                details.country = parcel.readString();
                details.minPrice = (Double) parcel.readSerializable();
                details.maxPrice = (Double) parcel.readSerializable();
                ArrayList photos = (ArrayList) parcel.readSerializable();
                details.photos.addAll(photos);
                HashMap attributes = (HashMap) parcel.readSerializable();
                details.attributes.putAll(attributes);
                return details;
            }
            case 4: {
                PlaceSearchResult result = new PlaceSearchResult();
                result.id = parcel.readString();
                result.name = parcel.readString();
                result.address = parcel.readString();
                result.icon = parcel.readString();
                result.type = parcel.readString();
                result.total = parcel.readInt();
                ArrayList places = (ArrayList) parcel.readSerializable();
                result.places.addAll(places);
                int extraCount = parcel.readInt();
                for (int index = 0; index < extraCount; index++) {
                    result.extras.put(parcel.readString(), parcel.readString());
                }
                return result;
            }
            case 5: {
                Contact contact = new Contact();
                contact.username = parcel.readString();
                contact.remark = parcel.readString();
                return contact;
            }
            case 6: {
                ChatMessageItem message = new ImageMessage(null, 1);
                ((EMAImageMessageBody) message.body).nativesetDisplayName(parcel.readString());
                ((EMAImageMessageBody) message.body).nativesetLocalPath(parcel.readString());
                ((EMAImageMessageBody) message.body).nativesetRemotePath(parcel.readString());
                ((EMAImageMessageBody) message.body).nativesetThumbnailRemotePath(parcel.readString());
                int width = parcel.readInt();
                int height = parcel.readInt();
                ((EMAImageMessageBody) message.body).nativesetSize(width, height);
                return message;
            }
            case 7:
                // The message is looked up by its native handle; a handle with no message fails.
                try {
                    String user = parcel.readString();
                    long handle = parcel.readLong();
                    EMAMessage found = ((EMAChatManager) ChatClient.getInstance().chatManager().chatManager).nativeGetMessageByHandler(handle);
                    ChatClient.getInstance().chatManager().setUser(user);
                    if (found != null) {
                        return ChatMessageItem.of(found);
                    }
                    ChatException exception = new ChatException("EMMessage constructed from parcel failed");
                    exception.errorCode = -1;
                    exception.description = "";
                    throw exception;
                } catch (ChatException exception) {
                    exception.printStackTrace();
                    return null;
                }
            case 8: {
                M1_2 helper = MessagingHolder.helper;
                Uri uri = TextUtils.isEmpty("") ? null : helper.toFileUri(Uri.parse(""));
                ChatMessageItem message = new NormalFileMessage(uri, 5);
                ((EMAFileMessageBody) message.body).nativesetDisplayName(parcel.readString());
                ((EMAFileMessageBody) message.body).nativesetLocalPath(parcel.readString());
                ((EMAFileMessageBody) message.body).nativesetRemotePath(parcel.readString());
                ((EMAFileMessageBody) message.body).nativesetFileLength(parcel.readLong());
                ((EMAFileMessageBody) message.body).nativesetSecretKey(parcel.readString());
                return message;
            }
            case 9: {
                ChatMessageItem message = new TextMessageContent();
                String text = parcel.readString();
                message.body = new EMATextMessageBody(text);
                return message;
            }
            case 10: {
                ChatMessageItem message = new VideoMessage(2);
                ((EMAVideoMessageBody) message.body).nativesetDisplayName(parcel.readString());
                ((EMAVideoMessageBody) message.body).nativesetLocalPath(parcel.readString());
                ((EMAVideoMessageBody) message.body).nativesetRemotePath(parcel.readString());
                ((EMAVideoMessageBody) message.body).nativesetThumbnailRemotePath(parcel.readString());
                ((EMAVideoMessageBody) message.body).nativesetThumbnailLocalPath(parcel.readString());
                ((EMAVideoMessageBody) message.body).nativesetDuration(parcel.readInt());
                ((EMAVideoMessageBody) message.body).nativesetFileLength(parcel.readLong());
                int width = parcel.readInt();
                int height = parcel.readInt();
                ((EMAVideoMessageBody) message.body).nativesetSize(width, height);
                ((EMAVideoMessageBody) message.body).nativesetThumbnailFileLength(parcel.readLong());
                return message;
            }
            case 11: {
                ChatMessageItem message = new VoiceMessage(4);
                ((EMAVoiceMessageBody) message.body).nativesetDisplayName(parcel.readString());
                ((EMAVoiceMessageBody) message.body).nativesetLocalPath(parcel.readString());
                ((EMAVoiceMessageBody) message.body).nativesetRemotePath(parcel.readString());
                ((EMAVoiceMessageBody) message.body).nativeSetDuration(parcel.readInt());
                return message;
            }
            case 12: {
                int end = ParcelReader.readHeader(parcel);
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedId = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                long expirationTime = 0L;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            id = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\u0003':
                            idToken = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\u0004':
                            email = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\u0005':
                            displayName = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\u0006':
                            photoUrl = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case '\u0007':
                            serverAuthCode = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\b':
                            expirationTime = ParcelReader.readLongField(parcel, header);
                            break;
                        case '\t':
                            obfuscatedId = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\n':
                            scopes = ParcelReader.readTypedListField(parcel, header, Scope.CREATOR);
                            break;
                        case '\u000b':
                            givenName = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\f':
                            familyName = ParcelReader.readStringField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                        expirationTime, obfuscatedId, scopes, givenName, familyName);
            }
            case 13: {
                RouteStep step = new RouteStep(parcel);
                step.text = parcel.readString();
                step.distance = parcel.readFloat();
                step.navigable = parcel.readInt() == 1;
                step.icon = parcel.readString();
                step.connectionMode = parcel.readInt();
                step.durationMs = parcel.readInt();
                return step;
            }
            case 14: {
                ConnectionFlag connectionFlag = new ConnectionFlag(parcel);
                connectionFlag.isAttending = parcel.readByte() != 0;
                return connectionFlag;
            }
            case 15: {
                int end = ParcelReader.readHeader(parcel);
                PendingIntent pendingIntent = null;
                String message = null;
                int versionCode = 0;
                int statusCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            statusCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0003':
                            pendingIntent = (PendingIntent) ParcelReader.readParcelableField(parcel, header,
                                    PendingIntent.CREATOR);
                            break;
                        case '\u0004':
                            message = ParcelReader.readStringField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ResolutionInfo(versionCode, statusCode, pendingIntent, message);
            }
            case 16: {
                int end = ParcelReader.readHeader(parcel);
                long version = -1L;
                int code = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            name = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\u0002':
                            code = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0003':
                            version = ParcelReader.readLongField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new FeatureInfo2(version, name, code);
            }
            case 17: {
                int end = ParcelReader.readHeader(parcel);
                boolean flag = false;
                String text = null;
                int firstValue = 0;
                int secondValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            flag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case '\u0002':
                            text = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\u0003':
                            firstValue = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0004':
                            secondValue = ParcelReader.readIntField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ExtraInfo(firstValue, secondValue, flag, text);
            }
            case 18: {
                int end = ParcelReader.readHeader(parcel);
                String scopeUri = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            scopeUri = ParcelReader.readStringField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new Scope(versionCode, scopeUri);
            }
            case 19: {
                int end = ParcelReader.readHeader(parcel);
                String message = null;
                PendingIntent pendingIntent = null;
                ResolutionInfo resolutionInfo = null;
                int statusCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            statusCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            message = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\u0003':
                            pendingIntent = (PendingIntent) ParcelReader.readParcelableField(parcel, header,
                                    PendingIntent.CREATOR);
                            break;
                        case '\u0004':
                            resolutionInfo = (ResolutionInfo) ParcelReader.readParcelableField(parcel, header,
                                    ResolutionInfo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new Status(statusCode, message, pendingIntent, resolutionInfo);
            }
            case 20: {
                int end = ParcelReader.readHeader(parcel);
                String text = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            text = ParcelReader.readStringField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new VersionInfo(versionCode, text);
            }
            case 21: {
                int end = ParcelReader.readHeader(parcel);
                ArrayList filters = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            filters = ParcelReader.readTypedListField(parcel, header, ClientFilter.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ResultList(versionCode, filters);
            }
            case 22: {
                int end = ParcelReader.readHeader(parcel);
                String name = null;
                String description = null;
                long firstTime = 0L;
                long secondTime = 0L;
                int kind = 0;
                int result = 0;
                int code = 0;
                int flags = 0;
                int position = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            kind = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            result = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0003':
                            code = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0004':
                            firstTime = ParcelReader.readLongField(parcel, header);
                            break;
                        case '\u0005':
                            secondTime = ParcelReader.readLongField(parcel, header);
                            break;
                        case '\u0006':
                            name = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\u0007':
                            description = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\b':
                            flags = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\t':
                            position = ParcelReader.readIntField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ClientFilter(kind, result, code, firstTime, secondTime, name, description, flags, position);
            }
            case 23: {
                int end = ParcelReader.readHeader(parcel);
                Account account = null;
                GoogleSignInAccount signInAccount = null;
                int versionCode = 0;
                int sessionId = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            account = (Account) ParcelReader.readParcelableField(parcel, header, Account.CREATOR);
                            break;
                        case '\u0003':
                            sessionId = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0004':
                            signInAccount = (GoogleSignInAccount) ParcelReader.readParcelableField(parcel, header,
                                    GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new AccountRequest(versionCode, account, sessionId, signInAccount);
            }
            case 24: {
                int end = ParcelReader.readHeader(parcel);
                IBinder binder = null;
                ResolutionInfo resolutionInfo = null;
                int versionCode = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            binder = ParcelReader.readBinderField(parcel, header);
                            break;
                        case '\u0003':
                            resolutionInfo = (ResolutionInfo) ParcelReader.readParcelableField(parcel, header,
                                    ResolutionInfo.CREATOR);
                            break;
                        case '\u0004':
                            firstFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case '\u0005':
                            secondFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new CallbackRequest(versionCode, binder, resolutionInfo, firstFlag, secondFlag);
            }
            case 25: {
                int end = ParcelReader.readHeader(parcel);
                int versionCode = 0;
                int firstValue = 0;
                int secondValue = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            firstFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case '\u0003':
                            secondFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case '\u0004':
                            firstValue = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0005':
                            secondValue = ParcelReader.readIntField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ValidationInfo(versionCode, firstValue, secondValue, firstFlag, secondFlag);
            }
            case 26: {
                int end = ParcelReader.readHeader(parcel);
                Bundle extras = null;
                FeatureInfo2[] features = null;
                ConfigRequest config = null;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            extras = ParcelReader.readBundleField(parcel, header);
                            break;
                        case '\u0002':
                            features = (FeatureInfo2[]) ParcelReader.readTypedArrayField(parcel, header,
                                    FeatureInfo2.CREATOR);
                            break;
                        case '\u0003':
                            count = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0004':
                            config = (ConfigRequest) ParcelReader.readParcelableField(parcel, header,
                                    ConfigRequest.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                ExtendedRequest extendedRequest = new ExtendedRequest();
                extendedRequest.extras = extras;
                extendedRequest.features = features;
                extendedRequest.count = count;
                extendedRequest.config = config;
                return extendedRequest;
            }
            case 27: {
                int end = ParcelReader.readHeader(parcel);
                ValidationInfo validationInfo = null;
                int[] firstIds = null;
                int[] secondIds = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int limit = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            validationInfo = (ValidationInfo) ParcelReader.readParcelableField(parcel, header,
                                    ValidationInfo.CREATOR);
                            break;
                        case '\u0002':
                            firstFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case '\u0003':
                            secondFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case '\u0004': {
                            // An int array field: read it, then skip to the end of the field.
                            int size = ParcelReader.readSizeField(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                firstIds = null;
                                break;
                            }
                            firstIds = parcel.createIntArray();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case '\u0005':
                            limit = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0006': {
                            int size = ParcelReader.readSizeField(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                secondIds = null;
                                break;
                            }
                            secondIds = parcel.createIntArray();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ConfigRequest(validationInfo, firstFlag, secondFlag, firstIds, limit, secondIds);
            }
            default: {
                int end = ParcelReader.readHeader(parcel);
                Scope[] scopes = GetServiceRequest.DEFAULT_SCOPES;
                Bundle extras = new Bundle();
                FeatureInfo2[] features = GetServiceRequest.DEFAULT_FEATURES;
                FeatureInfo2[] optionalFeatures = features;
                String packageName = null;
                IBinder callbackBinder = null;
                Account account = null;
                String pendingToken = null;
                int apiVersion = 0;
                int capabilities = 0;
                int minVersion = 0;
                boolean requireAuth = false;
                int sessionId = 0;
                boolean allowOffline = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            apiVersion = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0002':
                            capabilities = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0003':
                            minVersion = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u0004':
                            packageName = ParcelReader.readStringField(parcel, header);
                            break;
                        case '\u0005':
                            callbackBinder = ParcelReader.readBinderField(parcel, header);
                            break;
                        case '\u0006':
                            scopes = (Scope[]) ParcelReader.readTypedArrayField(parcel, header, Scope.CREATOR);
                            break;
                        case '\u0007':
                            extras = ParcelReader.readBundleField(parcel, header);
                            break;
                        case '\b':
                            account = (Account) ParcelReader.readParcelableField(parcel, header, Account.CREATOR);
                            break;
                        case '\n':
                            features = (FeatureInfo2[]) ParcelReader.readTypedArrayField(parcel, header,
                                    FeatureInfo2.CREATOR);
                            break;
                        case '\u000b':
                            optionalFeatures = (FeatureInfo2[]) ParcelReader.readTypedArrayField(parcel, header,
                                    FeatureInfo2.CREATOR);
                            break;
                        case '\f':
                            requireAuth = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case '\r':
                            sessionId = ParcelReader.readIntField(parcel, header);
                            break;
                        case '\u000e':
                            allowOffline = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case '\u000f':
                            pendingToken = ParcelReader.readStringField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new GetServiceRequest(apiVersion, capabilities, minVersion, packageName, callbackBinder, scopes,
                        extras, account, features, optionalFeatures, requireAuth, sessionId, allowOffline,
                        pendingToken);
            }
        }
    }

    @Override
    public final Object[] newArray(int n) {
        switch (this.type) {
            default: {
                return new GetServiceRequest[n];
            }
            case 27: {
                return new ConfigRequest[n];
            }
            case 26: {
                return new ExtendedRequest[n];
            }
            case 25: {
                return new ValidationInfo[n];
            }
            case 24: {
                return new CallbackRequest[n];
            }
            case 23: {
                return new AccountRequest[n];
            }
            case 22: {
                return new ClientFilter[n];
            }
            case 21: {
                return new ResultList[n];
            }
            case 20: {
                return new VersionInfo[n];
            }
            case 19: {
                return new Status[n];
            }
            case 18: {
                return new Scope[n];
            }
            case 17: {
                return new ExtraInfo[n];
            }
            case 16: {
                return new FeatureInfo2[n];
            }
            case 15: {
                return new ResolutionInfo[n];
            }
            case 14: {
                return new ConnectionFlag[n];
            }
            case 13: {
                return new RouteStep[n];
            }
            case 12: {
                return new GoogleSignInAccount[n];
            }
            case 11: {
                return new VoiceMessage[n];
            }
            case 10: {
                return new VideoMessage[n];
            }
            case 9: {
                return new TextMessageContent[n];
            }
            case 8: {
                return new NormalFileMessage[n];
            }
            case 7: {
                return new ChatMessageItem[n];
            }
            case 6: {
                return new ImageMessage[n];
            }
            case 5: {
                return new Contact[n];
            }
            case 4: {
                return new PlaceSearchResult[n];
            }
            case 3: {
                return new PlaceDetails[n];
            }
            case 2: {
                return new ParcelWrapper[n];
            }
            case 1: {
                return new BatchResult[n];
            }
            case 0:
        }
        return new SimpleRecord[n];
    }
}
