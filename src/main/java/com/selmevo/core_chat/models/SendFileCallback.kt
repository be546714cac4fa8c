package com.selmevo.core_chat.models

/**
 * Both methods carry the file id, so one callback can tell several uploads apart.
 */
interface SendFileCallback {

    fun onFailure(id: String, error: ChatSendFileError)

    fun onSuccess(id: String)

    /**
     * FILE_SIZE_EXCEEDED and FILE_SIZE_TOO_SMALL cover the upper and lower per-file limits. The
     * MAX_FILES constants limit counts per chat and per message.
     */
    enum class ChatSendFileError {

        /**
         * Истекло время ожидания соединения
         */
        CONNECTION_TIMEOUT,

        /**
         * Файл недоступен для чтения
         */
        FILE_NOT_FOUND,

        /**
         * Тип файла не разрешён
         */
        FILE_TYPE_NOT_ALLOWED,

        /**
         * Размер 1 файла оказался больше лимита
         */
        FILE_SIZE_EXCEEDED,

        /**
         * Размер 1 файла оказался меньше допустимого
         */
        FILE_SIZE_TOO_SMALL,

        /**
         * Превышен лимит файлов в чате
         */
        MAX_FILES_COUNT_PER_CHAT_EXCEEDED,

        /**
         * Превышен лимит файлов для сообщения
         */
        MAX_FILES_COUNT_PER_MESSAGE,

        /**
         * Загруженный файл не найден
         */
        UPLOADED_FILE_NOT_FOUND,

        /**
         * Непредвиденная ошибка
         */
        UNKNOWN,

        /**
         * Неправильное имя файла
         */
        FILE_NAME_INCORRECT,

        /**
         * Пустой файл
         */
        FILE_IS_EMPTY,

        /**
         * Отсутствует разрешение
         */
        UNAUTHORIZED
    }
}
