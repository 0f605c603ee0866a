/*
 * Implements VocabularyDao on the saved_words table of a RoomDatabase. Upserts go through one
 * insert adapter built at construction. Every other method prepares its own SQLite statement on
 * the connection that Room's performSuspending or createFlow hands it, and closes that statement
 * in a finally block. The two observe methods return flows that createFlow registers against
 * saved_words, so writes to that table make them run their query again. Rows are read by column
 * name into VocabularyWordDto, whose constructor order matches the insert's column list.
 */
package eu.calrenex.kmp.database.room.vocabulary

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.appendPlaceholders
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["ArrayInDataClass", "CAST_NEVER_SUCCEEDS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UNUSED_EXPRESSION", "UNUSED_VARIABLE"])
public class VocabularyDao_Impl(
  __db: RoomDatabase,
) : VocabularyDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert call.
   */
  private val __insertAdapterOfVocabularyWordDto: EntityInsertAdapter<VocabularyWordDto>
  init {
    this.__db = __db
    this.__insertAdapterOfVocabularyWordDto = object : EntityInsertAdapter<VocabularyWordDto>() {
      // INSERT OR REPLACE turns a conflict on a unique or primary key into an overwrite of the
      // existing row, so saving the same word twice does not fail.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `saved_words` (`lemma`,`word`,`translation`,`partOfSpeech`,`addedAt`,`context`,`forms`,`article`,`preposition`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VocabularyWordDto) {
        // Bind indices start at 1 and must follow the column list in createQuery. Position 5,
        // addedAt, is the only integer column.
        statement.bindText(1, entity.lemma)
        statement.bindText(2, entity.word)
        statement.bindText(3, entity.translation)
        statement.bindText(4, entity.partOfSpeech)
        statement.bindLong(5, entity.addedAt)
        statement.bindText(6, entity.context)
        statement.bindText(7, entity.forms)
        statement.bindText(8, entity.article)
        statement.bindText(9, entity.preposition)
      }
    }
  }

  /**
   * The flags passed here are false then true, a writable call inside a transaction. The delete
   * methods use the same pair, while count uses the read-only pair.
   */
  public override suspend fun upsert(word: VocabularyWordDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVocabularyWordDto.insert(_connection, word)
  }

  public override fun observeAll(): Flow<List<VocabularyWordDto>> {
    // Rows arrive oldest first by addedAt. Rows with equal addedAt have no defined order.
    val _sql: String = "SELECT * FROM saved_words ORDER BY addedAt ASC"
    return createFlow(__db, false, arrayOf("saved_words")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * fixes no order. A missing column throws
        // here instead of filling the wrong field.
        val _columnIndexOfLemma: Int = getColumnIndexOrThrow(_stmt, "lemma")
        val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt, "word")
        val _columnIndexOfTranslation: Int = getColumnIndexOrThrow(_stmt, "translation")
        val _columnIndexOfPartOfSpeech: Int = getColumnIndexOrThrow(_stmt, "partOfSpeech")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _columnIndexOfContext: Int = getColumnIndexOrThrow(_stmt, "context")
        val _columnIndexOfForms: Int = getColumnIndexOrThrow(_stmt, "forms")
        val _columnIndexOfArticle: Int = getColumnIndexOrThrow(_stmt, "article")
        val _columnIndexOfPreposition: Int = getColumnIndexOrThrow(_stmt, "preposition")
        val _result: MutableList<VocabularyWordDto> = mutableListOf()
        // step returns false once the rows run out, so an empty table gives an empty list.
        while (_stmt.step()) {
          val _item: VocabularyWordDto
          val _tmpLemma: String
          _tmpLemma = _stmt.getText(_columnIndexOfLemma)
          val _tmpWord: String
          _tmpWord = _stmt.getText(_columnIndexOfWord)
          val _tmpTranslation: String
          _tmpTranslation = _stmt.getText(_columnIndexOfTranslation)
          val _tmpPartOfSpeech: String
          _tmpPartOfSpeech = _stmt.getText(_columnIndexOfPartOfSpeech)
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpContext: String
          _tmpContext = _stmt.getText(_columnIndexOfContext)
          val _tmpForms: String
          _tmpForms = _stmt.getText(_columnIndexOfForms)
          val _tmpArticle: String
          _tmpArticle = _stmt.getText(_columnIndexOfArticle)
          val _tmpPreposition: String
          _tmpPreposition = _stmt.getText(_columnIndexOfPreposition)
          _item = VocabularyWordDto(_tmpLemma,_tmpWord,_tmpTranslation,_tmpPartOfSpeech,_tmpAddedAt,_tmpContext,_tmpForms,_tmpArticle,_tmpPreposition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeIsSaved(lemma: String): Flow<Boolean> {
    // EXISTS yields a single row holding 1 or 0. If the lemma is already saved the flow emits
    // true, and it emits again after each later change to saved_words.
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM saved_words WHERE lemma = ?)"
    return createFlow(__db, false, arrayOf("saved_words")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lemma)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          // SQLite's 1 or 0 is read as a long and compared with zero.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM saved_words"
    // A read-only call with no transaction, returning the value once rather than as a flow.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // COUNT(*) comes back as a long, and toInt keeps only its low 32 bits, so a count of 42
          // stays 42.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByLemma(lemma: String) {
    val _sql: String = "DELETE FROM saved_words WHERE lemma = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lemma)
        // A single step executes the DELETE. A lemma that is not stored changes nothing and raises
        // no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteUntouchedByLemma(lemmas: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Only rows whose context is an empty string are removed. A listed lemma with any context text
    // is kept.
    _stringBuilder.append("DELETE FROM saved_words WHERE context = '' AND lemma IN (")
    val _inputSize: Int = lemmas.size
    // Adds one placeholder per lemma, so three lemmas end the SQL in IN (?,?,?). The SQL is built
    // before a connection is taken, and the binds below must match this count.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the lemmas in list order from index 1. A duplicate lemma simply binds the same
        // value twice.
        for (_item: String in lemmas) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Both lists are empty because the columns and return types here need no type converters.
     */
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
