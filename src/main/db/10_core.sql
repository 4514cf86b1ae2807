-- SalesAppDb.sqlite, part 1: the tables whose names and columns SalesAppDBHelper and
-- SalesAppJSONManager fix. The rows are SAMPLES for running the app and its tests: few, plain,
-- and not real product, contact or error-code data.
PRAGMA user_version = 0;

CREATE TABLE Technical_Bulletin (LANGUAGE_CODE TEXT, SEQ TEXT, TYPE_NAME TEXT, TITLE TEXT, FILE_NAME TEXT, FILE_URL TEXT, DATE TEXT, SPEC_FILE_NAME TEXT, SPEC_FILE_URL TEXT, CATEGORY_LV2 TEXT, CATEGORY_LV3 TEXT, CATEGORY_LV4 TEXT, CATEGORY_CODE4 TEXT, CATEGORY_NAME TEXT, TABLE_NAME TEXT, REGION_NAME TEXT);
CREATE TABLE Product_Data_Book AS SELECT * FROM Technical_Bulletin WHERE 0;
CREATE TABLE Trouble_Shooting AS SELECT * FROM Technical_Bulletin WHERE 0;
CREATE TABLE CFD AS SELECT * FROM Technical_Bulletin WHERE 0;
CREATE TABLE Catalogue AS SELECT * FROM Technical_Bulletin WHERE 0;
CREATE TABLE Proposal AS SELECT * FROM Technical_Bulletin WHERE 0;
CREATE TABLE Certificate AS SELECT * FROM Technical_Bulletin WHERE 0;

CREATE TABLE Country (LANGUAGE_CODE TEXT, LOCALE TEXT, COUNTRY_INDEX TEXT, COUNTRY_NAME TEXT, LANGUAGE_SET TEXT, SUFFIX TEXT, LEVEL TEXT, FLAG TEXT, CORPORATION_CODE TEXT);
CREATE TABLE Notice (Title TEXT, Contents TEXT, YYMM TEXT, Flag TEXT);
CREATE TABLE Faq (Title TEXT, Contents TEXT);
CREATE TABLE ErrorCode (ProductCode TEXT, ProductName TEXT, ErrorCode TEXT, ErrorItem TEXT, ErrorCause TEXT, LANGUAGE_CODE TEXT);
CREATE TABLE ContactInformation (LANGUAGE_CODE TEXT, SUB_TYPE_NAME TEXT, CONT_TITLE TEXT, FIELD_TITLE TEXT, FIELD1 TEXT, FIELD2 TEXT, FIELD3 TEXT, FIELD4 TEXT);
CREATE TABLE ProductSpecification (ProductCode TEXT, DivisionName TEXT, Url TEXT, FileName TEXT);
CREATE TABLE RefrigerantIndoorData (iduType TEXT, iduName TEXT, modelName TEXT, kW1 TEXT, kW2 TEXT, kW3 TEXT, kW4 TEXT, kW5 TEXT, kW6 TEXT, kW7 TEXT, kW8 TEXT, kW9 TEXT, kW10 TEXT, kW11 TEXT, kW12 TEXT, kW13 TEXT, kW14 TEXT, kW15 TEXT, kW16 TEXT, kW17 TEXT, kW18 TEXT, kW19 TEXT, kW20 TEXT);

-- Regions (LEVEL 1) in the order of R.array.country_list, then the countries (LEVEL 2) of the
-- regions whose LANGUAGE_SET is "-". COUNTRY_INDEX is each row's place in that whole order.
INSERT INTO Country VALUES
 ('en',    'en_GB', '0',  'GLOBAL',         '-',  '',    '1', '',        'GLOBAL'),
 ('en_AS', 'en_SG', '1',  'ASIA',           '-',  '',    '1', '',        'ASIA'),
 ('en_EU', 'en_GB', '2',  'EU',             '-',  '',    '1', '',        'EU'),
 ('es_LA', 'es_MX', '3',  'LATIN AMERICA',  '-',  '',    '1', '',        'LATAM'),
 ('en_ME', 'en_AE', '4',  'MEA',            '-',  '',    '1', '',        'MEA'),
 ('de_AT', 'de_AT', '5',  'Austria',        'de', '_de', '1', 'flag_at', 'AT'),
 ('en',    'en_AU', '6',  'Australia',      'en', '',    '1', 'flag_au', 'AU'),
 ('pt',    'pt_BR', '7',  'Brazil',         'pt', '_pt', '1', 'flag_br', 'BR'),
 ('en_CA', 'en_CA', '8',  'Canada',         'en', '',    '1', 'flag_ca', 'CA'),
 ('zh',    'zh_CN', '9',  'China',          'zh', '_zh', '1', 'flag_cn', 'CN'),
 ('fr',    'fr_FR', '10', 'France',         'fr', '_fr', '1', 'flag_fr', 'FR'),
 ('de',    'de_DE', '11', 'Germany',        'de', '_de', '1', 'flag_de', 'DE'),
 ('en',    'en_IN', '12', 'India',          'en', '',    '1', 'flag_in', 'IN'),
 ('it',    'it_IT', '13', 'Italy',          'it', '_it', '1', 'flag_it', 'IT'),
 ('es',    'es_MX', '14', 'Mexico',         'es', '_es', '1', 'flag_mx', 'MX'),
 ('en',    'en_PH', '15', 'Philippines',    'en', '',    '1', 'flag_ph', 'PH'),
 ('pl',    'pl_PL', '16', 'Poland',         'pl', '_pl', '1', 'flag_pl', 'PL'),
 ('en',    'en_GB', '17', 'United Kingdom', 'en', '',    '1', 'flag_gb', 'GB'),
 ('vi',    'vi_VN', '18', 'Vietnam',        'vi', '_vi', '1', 'flag_vn', 'VN'),
 ('en_US', 'en_US', '19', 'U.S.A',          'en', '_us', '1', 'flag_us', 'US'),
 ('en',    'en_KR', '20', 'Korea',          'en', '',    '2', 'flag_kr', 'KR'),
 ('en',    'en_SG', '21', 'Singapore',      'en', '',    '2', 'flag_sg', 'SG'),
 ('en',    'tr_TR', '22', 'Turkey',         'en', '',    '2', 'flag_tr', 'TR'),
 ('en_AS', 'th_TH', '23', 'Thailand',       'en', '',    '2', 'flag_th', 'TH'),
 ('en_EU', 'es_ES', '24', 'Spain',          'es', '_es', '2', 'flag_es', 'ES');

INSERT INTO Notice VALUES
 ('Welcome to the partner app', 'Sample notice: documents, tools and error codes are in the menu.', '2024/01', 'N'),
 ('New sample documents', 'Sample notice: new catalogues were added to the document library.', '2024/03', 'Y');

INSERT INTO Faq VALUES
 ('How do I download a document?', 'Sample answer: open a list and tap the download button of a row.'),
 ('Where are downloaded files?', 'Sample answer: in the file manager of the drawer menu.');

INSERT INTO ErrorCode VALUES
 ('P01', 'Sample Multi V', '1',  'Room air temperature sensor', 'Sample cause: the sensor is open or shorted.', 'en'),
 ('P01', 'Sample Multi V', '3',  'Communication error',         'Sample cause: the wired remote gets no signal.', 'en'),
 ('P01', 'Sample Multi V', '21', 'Inverter fault',              'Sample cause: the compressor drive tripped.', 'en'),
 ('P02', 'Sample Single Split', '1', 'Room air temperature sensor', 'Sample cause: the sensor is open or shorted.', 'en'),
 ('P02', 'Sample Single Split', '5', 'Indoor and outdoor communication', 'Sample cause: the connecting cable is loose.', 'en');

INSERT INTO ContactInformation VALUES
 ('en', 'Sales Contact',   'Sales', 'Sample sales office',   'Phone: 000-0000-0001', 'Mail: sales@partner.example', 'Hours: 9-18', ''),
 ('en', 'Sales Contact',   'Sales', 'Sample dealer desk',    'Phone: 000-0000-0002', '', '', ''),
 ('en', 'Service Contact', 'Service', 'Sample service centre', 'Phone: 000-0000-0003', 'Mail: service@partner.example', '', ''),
-- the other regions that show the contact tile (LOCALE_INDEX 5 and up) get one row each
 ('de_AT', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', ''),
 ('pt', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', ''),
 ('en_CA', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', ''),
 ('zh', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', ''),
 ('fr', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', ''),
 ('de', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', ''),
 ('it', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', ''),
 ('es', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', ''),
 ('pl', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', ''),
 ('vi', 'Sales Contact', 'Sales', 'Sample sales office', 'Phone: 000-0000-0001', 'Mail: sales@partner.example', '', '');

-- Documents. FILE_URL is a path on the document server, with the file name in "fileName";
-- FILE_NAME (and SPEC_FILE_NAME) hold that name, as the content update stores them.
INSERT INTO Catalogue (LANGUAGE_CODE, SEQ, TYPE_NAME, TITLE, FILE_NAME, FILE_URL, DATE, SPEC_FILE_NAME, SPEC_FILE_URL, CATEGORY_LV2, CATEGORY_LV3, CATEGORY_LV4, CATEGORY_CODE4, CATEGORY_NAME, TABLE_NAME, REGION_NAME) VALUES
 ('en', 'CA1', 'Catalogue', 'Sample Multi V catalogue', 'Sample_Multi_V_Catalogue.pdf', 'common/FileDownload?fileName=Sample_Multi_V_Catalogue.pdf', '2024/05/02', '', '', 'VRF', 'Multi V', 'Multi V 5', 'C1A037', '', 'Catalogue', 'Global'),
 ('en', 'CA2', 'Catalogue', 'Sample split catalogue', 'Sample_Split_Catalogue.pdf', 'common/FileDownload?fileName=Sample_Split_Catalogue.pdf', '2023/11/20', '', '', 'RAC', 'Split', '', '', '', 'Catalogue', ''),
 ('en', 'CA3', 'Catalogue', 'Sample general brochure', 'Sample_Brochure.zip', 'common/FileDownload?fileName=Sample_Brochure.zip', '2022/02/14', '', '', '', '', '', '', '', 'Catalogue', '');
INSERT INTO Proposal (LANGUAGE_CODE, SEQ, TYPE_NAME, TITLE, FILE_NAME, FILE_URL, DATE, CATEGORY_LV2, CATEGORY_LV3, CATEGORY_LV4, TABLE_NAME, SPEC_FILE_NAME, SPEC_FILE_URL, REGION_NAME) VALUES
 ('en', 'PR1', '', 'Sample office proposal', 'Sample_Office_Proposal.pdf', 'common/FileDownload?fileName=Sample_Office_Proposal.pdf', '2024/02/01', 'Office', 'Multi V', '', 'Proposal', '', '', ''),
 ('en', 'PR2', '', 'Sample hotel proposal', 'Sample_Hotel_Proposal.pdf', 'common/FileDownload?fileName=Sample_Hotel_Proposal.pdf', '2023/08/09', 'Hotel', 'Multi V', '', 'Proposal', '', '', '');
INSERT INTO Product_Data_Book (LANGUAGE_CODE, SEQ, TYPE_NAME, TITLE, FILE_NAME, FILE_URL, DATE, SPEC_FILE_NAME, SPEC_FILE_URL, CATEGORY_LV2, CATEGORY_LV3, CATEGORY_LV4, CATEGORY_CODE4, TABLE_NAME, REGION_NAME) VALUES
 ('en', 'PD1', 'Global', 'Sample Multi V 5 data book', 'Sample_Multi_V_5_PDB.pdf', 'common/FileDownload?fileName=Sample_Multi_V_5_PDB.pdf', '2024/04/10', 'Sample_Multi_V_5_Spec.xlsx', 'common/FileDownload?fileName=Sample_Multi_V_5_Spec.xlsx', 'VRF', 'Multi V', 'Multi V 5', 'C1A037', 'Product_Data_Book', ''),
 ('en', 'PD2', 'Global', 'Sample wall mounted data book', 'Sample_Wall_PDB.pdf', 'common/FileDownload?fileName=Sample_Wall_PDB.pdf', '2023/06/30', '', '', 'RAC', 'Split', 'Wall Mounted', '', 'Product_Data_Book', '');
INSERT INTO Technical_Bulletin (LANGUAGE_CODE, SEQ, TYPE_NAME, TITLE, FILE_NAME, FILE_URL, DATE, SPEC_FILE_NAME, SPEC_FILE_URL, CATEGORY_LV2, CATEGORY_LV3, CATEGORY_LV4, CATEGORY_CODE4, TABLE_NAME, REGION_NAME) VALUES
 ('en', 'TB1', 'TBSG0001', 'Sample piping guide', 'Sample_Piping_Guide.pdf', 'common/FileDownload?fileName=Sample_Piping_Guide.pdf', '2024/01/15', '', '', 'Multi V Series', 'VRF', 'Multi V 5', 'C1A037', 'Technical_Bulletin', ''),
 ('en', 'TB2', 'TBSG0005', 'Sample network wiring note', 'Sample_Network_Note.xlsx', 'common/FileDownload?fileName=Sample_Network_Note.xlsx', '2023/09/01', '', '', 'Network Solution', 'Controller', '', '', 'Technical_Bulletin', '');
INSERT INTO Trouble_Shooting (LANGUAGE_CODE, SEQ, TYPE_NAME, TITLE, FILE_NAME, FILE_URL, DATE, SPEC_FILE_NAME, SPEC_FILE_URL, CATEGORY_LV2, CATEGORY_LV3, CATEGORY_LV4, CATEGORY_CODE4, TABLE_NAME, REGION_NAME) VALUES
 ('en', 'TS1', 'VRF', 'Sample compressor check', 'Sample_Compressor_Check.pdf', 'common/FileDownload?fileName=Sample_Compressor_Check.pdf', '2024/03/03', '', '', 'VRF', 'Multi V', 'Multi V 5', 'C1A037', 'Trouble_Shooting', ''),
 ('en', 'TS2', 'RAC', 'Sample sensor check', 'Sample_Sensor_Check.pdf', 'common/FileDownload?fileName=Sample_Sensor_Check.pdf', '2022/12/12', '', '', 'RAC', 'Split', '', '', 'Trouble_Shooting', '');
INSERT INTO CFD (LANGUAGE_CODE, SEQ, TYPE_NAME, TITLE, FILE_NAME, FILE_URL, DATE, SPEC_FILE_NAME, SPEC_FILE_URL, CATEGORY_LV2, CATEGORY_LV3, TABLE_NAME, REGION_NAME) VALUES
 ('en', 'CF1', 'Airflow', 'Sample office airflow study', 'Sample_Office_Airflow.pdf', 'common/FileDownload?fileName=Sample_Office_Airflow.pdf', '2023/05/05', '', '', 'Office', 'Ceiling', 'CFD', ''),
 ('en', 'CF2', 'Temperature', 'Sample hall temperature study', 'Sample_Hall_Temperature.pdf', 'common/FileDownload?fileName=Sample_Hall_Temperature.pdf', '2022/07/07', '', '', 'Hall', 'Wall', 'CFD', '');
INSERT INTO Certificate (LANGUAGE_CODE, SEQ, TITLE, FILE_NAME, FILE_URL, DATE, CATEGORY_LV2, CATEGORY_LV3, CATEGORY_LV4, TABLE_NAME, TYPE_NAME, SPEC_FILE_NAME, SPEC_FILE_URL, REGION_NAME) VALUES
 ('en', 'CT1', 'Sample safety certificate', 'Sample_Safety_Certificate.pdf', 'common/FileDownload?fileName=Sample_Safety_Certificate.pdf', '2024/06/01', 'Safety', 'Multi V', 'Multi V 5', 'Certificate', '', '', '', ''),
 ('en', 'CT2', 'Sample efficiency certificate', 'Sample_Efficiency_Certificate.pdf', 'common/FileDownload?fileName=Sample_Efficiency_Certificate.pdf', '2023/10/10', 'Efficiency', 'Split', '', 'Certificate', '', '', '', '');
