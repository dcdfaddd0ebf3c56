-- Schema der Datenbank kita (MariaDB/MySQL). Jede Anweisung endet mit ; am Zeilenende,
-- Zeilen mit -- sind Kommentare (gdb.createSchema liest die Datei so).

-- ===== Buchhaltung (konten) =====

CREATE TABLE k_buchungskonten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kontonr INT NOT NULL DEFAULT 0,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE k_buchungen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  nr INT NOT NULL DEFAULT 0,
  buchungskonto INT NOT NULL DEFAULT 0,
  bestandskonto INT NOT NULL DEFAULT 0,
  text VARCHAR(255) NOT NULL DEFAULT '',
  datum DATE,
  an VARCHAR(255) NOT NULL DEFAULT '',
  brutto DECIMAL(12,2) NOT NULL DEFAULT 0,
  netto DECIMAL(12,2) NOT NULL DEFAULT 0,
  mwst DECIMAL(12,2) NOT NULL DEFAULT 0,
  mwstprozent DECIMAL(5,2) NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE k_bestandskonten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kontonr INT NOT NULL DEFAULT 0,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  startstand DECIMAL(12,2) NOT NULL DEFAULT 0,
  kredit TINYINT NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE k_umbuchung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  von INT NOT NULL DEFAULT 0,
  nach INT NOT NULL DEFAULT 0,
  datum DATE,
  betrag DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE k_verbindlichkeiten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255) NOT NULL DEFAULT '',
  beschreibung TEXT NOT NULL DEFAULT '',
  betrag DECIMAL(12,2) NOT NULL DEFAULT 0,
  mwst DECIMAL(12,2) NOT NULL DEFAULT 0,
  mwstprozent DECIMAL(5,2) NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 0,
  datum DATE,
  statusdatum DATE
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE k_planung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  jahr INT NOT NULL DEFAULT 0,
  buchungskonto INT NOT NULL DEFAULT 0,
  q1 DECIMAL(12,2) NOT NULL DEFAULT 0,
  q2 DECIMAL(12,2) NOT NULL DEFAULT 0,
  q3 DECIMAL(12,2) NOT NULL DEFAULT 0,
  q4 DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE k_bwa (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  betrag VARCHAR(30) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE k_guv2 (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  betrag VARCHAR(30) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- wert -1 = Ueberschrift; DECIMAL, damit ROUND(wert,2) als '-1.00' erscheint
CREATE TABLE k_bilanz (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  datum DATE,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  typ INT NOT NULL DEFAULT 0,
  wert DECIMAL(14,2) NOT NULL DEFAULT 0,
  kennung INT NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE k_schulden (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  betrag DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- ===== Inventar, Warenkatalog, Mitarbeiter =====

CREATE TABLE i_c_inventargruppe (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE i_inventar (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  inventargruppe INT NOT NULL DEFAULT 0,
  anschaffungspreis DECIMAL(12,2) NOT NULL DEFAULT 0,
  anschaffungsdatum DATE
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- rest = Restwert nach der Abschreibung des Jahres
CREATE TABLE i_abschreibung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  inventarid INT NOT NULL DEFAULT 0,
  jahr INT NOT NULL DEFAULT 0,
  rest DECIMAL(12,2) NOT NULL DEFAULT 0,
  abschreibung DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE w_warenkatalog (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  artikelnr VARCHAR(50) NOT NULL DEFAULT '',
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  einheit VARCHAR(20) NOT NULL DEFAULT '',
  e_netto DECIMAL(12,2) NOT NULL DEFAULT 0,
  e_brutto DECIMAL(12,2) NOT NULL DEFAULT 0,
  mwst DECIMAL(5,2) NOT NULL DEFAULT 0,
  rabatt DECIMAL(5,2) NOT NULL DEFAULT 0,
  einkaufspreis DECIMAL(12,2) NOT NULL DEFAULT 0,
  vorhanden DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- austritt '0000-00-00' = noch beschaeftigt (bilanzanalyseKl fragt YEAR(austritt)='0')
CREATE TABLE a_mitarbeiter (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  vorname VARCHAR(100) NOT NULL DEFAULT '',
  name VARCHAR(100) NOT NULL DEFAULT '',
  eintritt DATE,
  austritt DATE NOT NULL DEFAULT '0000-00-00'
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- ===== Rechnungen, altes Modul (werden von tableUpdateKl ins neue Modul uebernommen) =====

CREATE TABLE a_rechnung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsnr VARCHAR(50) NOT NULL DEFAULT '',
  kundennr VARCHAR(50) NOT NULL DEFAULT '',
  anrede VARCHAR(255) NOT NULL DEFAULT '',
  empfaenger TEXT NOT NULL DEFAULT '',
  datum DATE,
  betragbrutto DECIMAL(12,2) NOT NULL DEFAULT 0,
  betragnetto DECIMAL(12,2) NOT NULL DEFAULT 0,
  bearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  text TEXT NOT NULL DEFAULT '',
  text2 TEXT NOT NULL DEFAULT '',
  steuernr VARCHAR(50) NOT NULL DEFAULT '',
  status INT NOT NULL DEFAULT 1
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE a_positionen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsid INT NOT NULL DEFAULT 0,
  pos VARCHAR(10) NOT NULL DEFAULT '',
  artikelnr VARCHAR(50) NOT NULL DEFAULT '',
  artikel VARCHAR(255) NOT NULL DEFAULT '',
  menge DECIMAL(12,2) NOT NULL DEFAULT 0,
  einheit VARCHAR(20) NOT NULL DEFAULT '',
  einzelpreis DECIMAL(12,2) NOT NULL DEFAULT 0,
  einzelpreisN DECIMAL(12,2) NOT NULL DEFAULT 0,
  gesamtpreis DECIMAL(12,2) NOT NULL DEFAULT 0,
  gesamtpreisN DECIMAL(12,2) NOT NULL DEFAULT 0,
  mwstProzent DECIMAL(5,2) NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE a_lieferschein (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsnr VARCHAR(50) NOT NULL DEFAULT '',
  kundennr VARCHAR(50) NOT NULL DEFAULT '',
  anrede VARCHAR(255) NOT NULL DEFAULT '',
  empfaenger TEXT NOT NULL DEFAULT '',
  datum DATE,
  bearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  text TEXT NOT NULL DEFAULT '',
  text2 TEXT NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE a_lieferpos (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  lieferid INT NOT NULL DEFAULT 0,
  pos VARCHAR(10) NOT NULL DEFAULT '',
  artikelnr VARCHAR(50) NOT NULL DEFAULT '',
  artikel VARCHAR(255) NOT NULL DEFAULT '',
  menge DECIMAL(12,2) NOT NULL DEFAULT 0,
  einheit VARCHAR(20) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE a_bestellung (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsnr VARCHAR(50) NOT NULL DEFAULT '',
  kundennr VARCHAR(50) NOT NULL DEFAULT '',
  anrede VARCHAR(255) NOT NULL DEFAULT '',
  empfaenger TEXT NOT NULL DEFAULT '',
  datum DATE,
  bearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  text TEXT NOT NULL DEFAULT '',
  text2 TEXT NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE a_bestellpos (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bestellid INT NOT NULL DEFAULT 0,
  pos VARCHAR(10) NOT NULL DEFAULT '',
  artikelnr VARCHAR(50) NOT NULL DEFAULT '',
  artikel VARCHAR(255) NOT NULL DEFAULT '',
  menge DECIMAL(12,2) NOT NULL DEFAULT 0,
  einheit VARCHAR(20) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- ===== Rechnungen, neues Modul (rg_*) =====

CREATE TABLE rg_status (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(100) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

INSERT INTO rg_status (id, bezeichnung) VALUES (1,'offen'),(2,'bezahlt'),(3,'Mahnstufe 1'),(4,'Mahnstufe 2'),(5,'Mahnstufe 3'),(6,'storniert');

-- typ: R, M, L, B, AA, AE, Au; bank1/bank2 -> s_bankverbindungen.id; kfzID -> Fahrzeug
CREATE TABLE rg_main (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  typ VARCHAR(5) NOT NULL DEFAULT '',
  nr VARCHAR(50) NOT NULL DEFAULT '',
  datum DATE,
  kontaktnr VARCHAR(50) NOT NULL DEFAULT '',
  name VARCHAR(255) NOT NULL DEFAULT '',
  anrede VARCHAR(255) NOT NULL DEFAULT '',
  anschrift TEXT NOT NULL DEFAULT '',
  brutto DECIMAL(12,2) NOT NULL DEFAULT 0,
  netto DECIMAL(12,2) NOT NULL DEFAULT 0,
  bearbeiter VARCHAR(255) NOT NULL DEFAULT '',
  textOben TEXT NOT NULL DEFAULT '',
  textUnten TEXT NOT NULL DEFAULT '',
  context1 VARCHAR(255) NOT NULL DEFAULT '',
  context2 VARCHAR(255) NOT NULL DEFAULT '',
  userDef1 VARCHAR(255) NOT NULL DEFAULT '',
  userDef2 VARCHAR(255) NOT NULL DEFAULT '',
  bank1 INT NOT NULL DEFAULT 0,
  bank2 INT NOT NULL DEFAULT 0,
  kfzID INT NOT NULL DEFAULT 0,
  kopfRechts TINYINT NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 1
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- rechnungsid 0 = Position eines noch nicht gespeicherten Belegs; status 1 aktiv, 2 entfernt
CREATE TABLE rg_positionen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsid INT NOT NULL DEFAULT 0,
  posnr VARCHAR(10) NOT NULL DEFAULT '',
  artikelnr VARCHAR(50) NOT NULL DEFAULT '',
  bezeichnung TEXT NOT NULL DEFAULT '',
  menge DECIMAL(12,2) NOT NULL DEFAULT 0,
  einheit VARCHAR(20) NOT NULL DEFAULT '',
  e_netto DECIMAL(12,4) NOT NULL DEFAULT 0,
  e_brutto DECIMAL(12,4) NOT NULL DEFAULT 0,
  g_netto DECIMAL(12,2) NOT NULL DEFAULT 0,
  g_brutto DECIMAL(12,2) NOT NULL DEFAULT 0,
  rabatt_prozent DECIMAL(5,2) NOT NULL DEFAULT 0,
  mwst_prozent DECIMAL(5,2) NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 1
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

CREATE TABLE a_rechnungrepeatset (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(100) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

INSERT INTO a_rechnungrepeatset (id, bezeichnung) VALUES (1,'monatlich');

-- typ -> a_rechnungrepeatset.id; bedingung = Tag des Monats
CREATE TABLE rg_repeat (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rechnungsid INT NOT NULL DEFAULT 0,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  typ INT NOT NULL DEFAULT 1,
  bedingung VARCHAR(50) NOT NULL DEFAULT '',
  nextdatum DATE
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- Einstellungen (global.config)
CREATE TABLE rg_config (
  schluessel VARCHAR(100) NOT NULL PRIMARY KEY,
  wert TEXT NOT NULL DEFAULT '',
  beschreibung VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- ===== Stammdaten, Benutzer, Updates =====

-- eine Zeile; stammdatenKl liest sie und aendert sie mit UPDATE ... WHERE 1
CREATE TABLE s_stammdaten (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255) NOT NULL DEFAULT '',
  strasse VARCHAR(255) NOT NULL DEFAULT '',
  plz VARCHAR(10) NOT NULL DEFAULT '',
  ort VARCHAR(100) NOT NULL DEFAULT '',
  tel VARCHAR(50) NOT NULL DEFAULT '',
  fax VARCHAR(50) NOT NULL DEFAULT '',
  handy VARCHAR(50) NOT NULL DEFAULT '',
  mail VARCHAR(100) NOT NULL DEFAULT '',
  homepage VARCHAR(100) NOT NULL DEFAULT '',
  fanr VARCHAR(20) NOT NULL DEFAULT '',
  finanzamt VARCHAR(20) NOT NULL DEFAULT '',
  steuernr VARCHAR(50) NOT NULL DEFAULT '',
  egustid VARCHAR(50) NOT NULL DEFAULT '',
  logo VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

INSERT INTO s_stammdaten (id) VALUES (1);

CREATE TABLE s_bankverbindungen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255) NOT NULL DEFAULT '',
  bank VARCHAR(255) NOT NULL DEFAULT '',
  kontonr VARCHAR(50) NOT NULL DEFAULT '',
  blz VARCHAR(20) NOT NULL DEFAULT '',
  bic VARCHAR(20) NOT NULL DEFAULT '',
  iban VARCHAR(50) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- pwdhash = String.hashCode() des Passworts, 0 = ohne Passwort
CREATE TABLE usr_accounts (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(100) NOT NULL DEFAULT '',
  pwdhash INT NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- status 0 = Update noch nicht ausgefuehrt (tableUpdateKl.performUpdate)
CREATE TABLE global_update (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  status INT NOT NULL DEFAULT 0
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

INSERT INTO global_update (id, status) VALUES (1,0);

-- ===== Adressen und Kontakte (adress.klassen) =====

-- kontaktnr = Kunden- bzw. Kontakt-Nr.; leere Rechnungs-/Lieferanschrift = Hauptanschrift
CREATE TABLE a_adressen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kontaktnr VARCHAR(50) NOT NULL DEFAULT '',
  firma VARCHAR(255) NOT NULL DEFAULT '',
  anrede VARCHAR(50) NOT NULL DEFAULT '',
  vorname VARCHAR(100) NOT NULL DEFAULT '',
  name VARCHAR(100) NOT NULL DEFAULT '',
  strasse VARCHAR(255) NOT NULL DEFAULT '',
  plz VARCHAR(10) NOT NULL DEFAULT '',
  ort VARCHAR(100) NOT NULL DEFAULT '',
  anredetext VARCHAR(255) NOT NULL DEFAULT '',
  kreditrahmen DECIMAL(12,2) NOT NULL DEFAULT 0,
  rechnung_name VARCHAR(255) NOT NULL DEFAULT '',
  rechnung_strasse VARCHAR(255) NOT NULL DEFAULT '',
  rechnung_plz VARCHAR(10) NOT NULL DEFAULT '',
  rechnung_ort VARCHAR(100) NOT NULL DEFAULT '',
  liefer_name VARCHAR(255) NOT NULL DEFAULT '',
  liefer_strasse VARCHAR(255) NOT NULL DEFAULT '',
  liefer_plz VARCHAR(10) NOT NULL DEFAULT '',
  liefer_ort VARCHAR(100) NOT NULL DEFAULT '',
  KEY (kontaktnr)
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- ===== Fahrzeuge =====

-- kundenid -> a_adressen.id; hu = naechste Hauptuntersuchung
CREATE TABLE a_kfz (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kundenid INT NOT NULL DEFAULT 0,
  kz VARCHAR(20) NOT NULL DEFAULT '',
  fgn VARCHAR(50) NOT NULL DEFAULT '',
  name VARCHAR(100) NOT NULL DEFAULT '',
  km VARCHAR(20) NOT NULL DEFAULT '',
  hu DATE
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- ===== Mitarbeiter-Details =====

-- ===== Standardtexte =====

-- stehen in rg_config unter standardtext_<typ>_oben / standardtext_<typ>_unten

-- ===== Lizenz (versionControl) =====

-- keine Tabelle: die Demo-Grenze zaehlt die Datensaetze der jeweiligen Tabelle

-- ===== Benutzerrechte =====

-- Rechte je Benutzer (usr_accounts.id) und Modul (Name in module.txt) fuer kitamain.rechteVerwaltung;
-- 1 = erlaubt. Ohne Zeile hat der Benutzer kein Recht auf das Modul; ohne Benutzer gelten alle Rechte.
CREATE TABLE usr_rechte (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid INT NOT NULL DEFAULT 0,
  modul VARCHAR(100) NOT NULL DEFAULT '',
  lesen TINYINT NOT NULL DEFAULT 0,
  schreiben TINYINT NOT NULL DEFAULT 0,
  loeschen TINYINT NOT NULL DEFAULT 0,
  KEY userid (userid)
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;

-- ===== Mail (dialoge.zubehoer.MailSendModul) =====

-- Einstellungen des Mailversands (global.config): server, port, absender, benutzer, passwort
CREATE TABLE mail_config (
  schluessel VARCHAR(100) NOT NULL PRIMARY KEY,
  wert TEXT NOT NULL DEFAULT '',
  beschreibung VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=MyISAM DEFAULT CHARSET=utf8mb4;
