package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class PBAssertion extends
        GeneratedMessageLite<PBAssertion, PBAssertion.Builder> implements
        PBAssertionOrBuilder {
    private PBAssertion() {
        format_ = ByteString.EMPTY;
        signature_ = ByteString.EMPTY;
        authData_ = ByteString.EMPTY;
        clientDataJsonHash_ = ByteString.EMPTY;
    }

    public static final int FORMAT_FIELD_NUMBER = 1;
    private ByteString format_;
    /**
     * <code>bytes format = 1;</code>
     */
    @java.lang.Override
    public ByteString getFormat() {
        return format_;
    }

    /**
     * <code>bytes format = 1;</code>
     */
    private void setFormat(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        format_ = value;
    }
    /**
     * <code>bytes format = 1;</code>
     */
    private void clearFormat() {

        format_ = getDefaultInstance().getFormat();
    }

    public static final int SIGNATURE_FIELD_NUMBER = 2;
    private ByteString signature_;
    /**
     * <code>bytes signature = 2;</code>
     */
    @java.lang.Override
    public ByteString getSignature() {
        return signature_;
    }

    /**
     * <code>bytes signature = 2;</code>
     */
    private void setSignature(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        signature_ = value;
    }
    /**
     * <code>bytes signature = 2;</code>
     */
    private void clearSignature() {

        signature_ = getDefaultInstance().getSignature();
    }

    public static final int AUTHDATA_FIELD_NUMBER = 3;
    private ByteString authData_;
    /**
     * <code>bytes authData = 3;</code>
     */
    @java.lang.Override
    public ByteString getAuthData() {
        return authData_;
    }

    /**
     * <code>bytes authData = 3;</code>
     */
    private void setAuthData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        authData_ = value;
    }
    /**
     * <code>bytes authData = 3;</code>
     */
    private void clearAuthData() {

        authData_ = getDefaultInstance().getAuthData();
    }

    public static final int CLIENTDATAJSONHASH_FIELD_NUMBER = 4;
    private ByteString clientDataJsonHash_;
    /**
     * <code>bytes clientDataJsonHash = 4;</code>
     */
    @java.lang.Override
    public ByteString getClientDataJsonHash() {
        return clientDataJsonHash_;
    }

    /**
     * <code>bytes clientDataJsonHash = 4;</code>
     */
    private void setClientDataJsonHash(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        clientDataJsonHash_ = value;
    }
    /**
     * <code>bytes clientDataJsonHash = 4;</code>
     */
    private void clearClientDataJsonHash() {

        clientDataJsonHash_ = getDefaultInstance().getClientDataJsonHash();
    }

    public static PBAssertion parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PBAssertion parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PBAssertion parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PBAssertion parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PBAssertion parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PBAssertion parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PBAssertion parseFrom(java.io.InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PBAssertion parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PBAssertion parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAssertion parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PBAssertion parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PBAssertion parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PBAssertion prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code PBAssertion}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PBAssertion, Builder> implements
            PBAssertionOrBuilder {
        // Construct using com.dranotix.presence.protobuf.PBAssertion.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>bytes format = 1;</code>
         */
        @java.lang.Override
        public ByteString getFormat() {
            return instance.getFormat();
        }
        /**
         * <code>bytes format = 1;</code>
         */
        public Builder setFormat(ByteString value) {
            copyOnWrite();
            instance.setFormat(value);
            return this;
        }
        /**
         * <code>bytes format = 1;</code>
         */
        public Builder clearFormat() {
            copyOnWrite();
            instance.clearFormat();
            return this;
        }

        /**
         * <code>bytes signature = 2;</code>
         */
        @java.lang.Override
        public ByteString getSignature() {
            return instance.getSignature();
        }
        /**
         * <code>bytes signature = 2;</code>
         */
        public Builder setSignature(ByteString value) {
            copyOnWrite();
            instance.setSignature(value);
            return this;
        }
        /**
         * <code>bytes signature = 2;</code>
         */
        public Builder clearSignature() {
            copyOnWrite();
            instance.clearSignature();
            return this;
        }

        /**
         * <code>bytes authData = 3;</code>
         */
        @java.lang.Override
        public ByteString getAuthData() {
            return instance.getAuthData();
        }
        /**
         * <code>bytes authData = 3;</code>
         */
        public Builder setAuthData(ByteString value) {
            copyOnWrite();
            instance.setAuthData(value);
            return this;
        }
        /**
         * <code>bytes authData = 3;</code>
         */
        public Builder clearAuthData() {
            copyOnWrite();
            instance.clearAuthData();
            return this;
        }

        /**
         * <code>bytes clientDataJsonHash = 4;</code>
         */
        @java.lang.Override
        public ByteString getClientDataJsonHash() {
            return instance.getClientDataJsonHash();
        }
        /**
         * <code>bytes clientDataJsonHash = 4;</code>
         */
        public Builder setClientDataJsonHash(ByteString value) {
            copyOnWrite();
            instance.setClientDataJsonHash(value);
            return this;
        }
        /**
         * <code>bytes clientDataJsonHash = 4;</code>
         */
        public Builder clearClientDataJsonHash() {
            copyOnWrite();
            instance.clearClientDataJsonHash();
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PBAssertion();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "format_",
                        "signature_",
                        "authData_",
                        "clientDataJsonHash_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\n\u0002" +
                                "\n\u0003\n\u0004\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PBAssertion> parser = PARSER;
                if (parser == null) {
                    synchronized (PBAssertion.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PBAssertion>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final PBAssertion DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new PBAssertion();
        GeneratedMessageLite.registerDefaultInstance(
                PBAssertion.class, DEFAULT_INSTANCE);
    }

    public static PBAssertion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PBAssertion> PARSER;

    public static com.google.protobuf.Parser<PBAssertion> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
